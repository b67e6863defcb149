/*
 * Static helpers that each start one screen from the given Context with an explicit Intent and no
 * extras: the bills list, the newspaper list or the subscription list. No FLAG_ACTIVITY_NEW_TASK
 * is added, so callers should pass an Activity context.
 */
package com.welriro.userApp.utils;

import android.content.Context;
import android.content.Intent;

import com.welriro.AllBills;
import com.welriro.userApp.UI.NewspaperListActivity;
import com.welriro.userApp.UI.SubscriptionActivity;

public class IntentHelper {

    public static void openAllBills(Context context) {
        Intent intent = new Intent(context, AllBills.class);
        context.startActivity(intent);
    }
    public static void openNewspaperList(Context context) {
        Intent intent=new Intent(context, NewspaperListActivity.class);
        context.startActivity(intent);
    }
    public static void openSubscriptionList(Context context){
        Intent intent=new Intent(context, SubscriptionActivity.class);
        context.startActivity(intent);
    }
}
