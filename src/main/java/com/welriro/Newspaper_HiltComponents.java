/*
 * Declares the Dagger component tree for the app: a singleton root with a service child and a
 * retained-activity child. Activity and view-model components sit under the retained one, fragment
 * and view components under the activity, and a view-with-fragment component under the fragment.
 * Each parent reaches a child through a small module that lists the child as a subcomponent and
 * binds the child's Builder to the matching Hilt builder interface, so Hilt's managers can request
 * a generic builder. The entry-point interfaces each component implements are what those managers
 * call to reach builders and view-model factories.
 */
package com.welriro;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class Newspaper_HiltComponents {
  /**
   * The private constructor keeps this class a namespace for the nested types only.
   */
  private Newspaper_HiltComponents() {
  }

  /**
   * Installed on the singleton root, this module lets the root create service components.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(Newspaper_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed on the root, so each retained-activity component is a direct child of the singleton
   * component and sees its bindings.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(Newspaper_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on the retained-activity component, so each activity component is its child and can
   * use retained-scoped bindings.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(Newspaper_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed on the retained-activity component, so view models share retained-scope
   * bindings with activities but cannot see activity-scoped ones.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(Newspaper_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed on the activity component, making view components children of an activity.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(Newspaper_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed on the activity component, making fragment components children of their activity.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(Newspaper_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed on the fragment component, so views inside fragments can reach fragment bindings.
   */
  @dagger.Module(
      subcomponents = Newspaper_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(Newspaper_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * A leaf of the tree: it installs no modules and exposes no child builder.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Gives fragments their default view-model factories through FragmentEntryPoint and exposes the
   * builder for views hosted in fragments.
   */
  @Subcomponent(
      modules = Newspaper_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A leaf for plain views, with no modules and no child builder.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installs the module holding the view-model factory bindings, which the factory reads through
   * ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * ChooseUserTypeActivity and SplashActivity, listed as injector interfaces here, get their
   * members injected from this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          Newspaper_HiltComponents.FragmentCBuilderModule.class,
          Newspaper_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ChooseUserTypeActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One instance lives for a retained activity lifetime and so survives configuration changes; it
   * also provides the SavedStateHandle bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          Newspaper_HiltComponents.ActivityCBuilderModule.class,
          Newspaper_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root, scoped as Singleton, carries the application context module and injects the
   * Newspaper application through Newspaper_GeneratedInjector.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          Newspaper_HiltComponents.ActivityRetainedCBuilderModule.class,
          Newspaper_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Newspaper_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
