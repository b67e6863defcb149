package com.welriro.api;

import com.welriro.model.ApiResponse;
import com.welriro.model.BillingResponse;
import com.welriro.model.BrandResponse;
import com.welriro.model.CitysResponse;
import com.welriro.model.CustomerBillsResponse;
import com.welriro.model.CustomerRequest;
import com.welriro.model.CustomerResponse;
import com.welriro.model.NotReceivedProductRequest;
import com.welriro.model.NotRequiredProductRequest;
import com.welriro.model.OtpResponse;
import com.welriro.model.PaymentResponse;
import com.welriro.model.StatesResponse;
import com.welriro.model.SubscriptionData;
import com.welriro.model.SubscriptionResponse;
import com.welriro.model.VerifyOtpResponse;
import com.welriro.vendormodel.BillsResponse;
import com.welriro.vendormodel.LoginRequest;
import com.welriro.vendormodel.LoginResponse;
import com.welriro.vendormodel.NotReceivedProductResponse;
import com.welriro.vendormodel.NotRequiredProductResponse;
import com.welriro.vendormodel.StoppedSubscriptionResponse;
import com.welriro.vendormodel.VendorCustomerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions; paths are relative to the base URL configured where this
 * interface is built.
 */
public interface ApiService {
    @GET("vendor/{vendor_id}/subscriptions")
    Call<StoppedSubscriptionResponse> getvendorsubscriptions(@Path("vendor_id") String vendorId);

    @POST("customers/register")
        // Relative URL path for the customer register endpoint
    Call<CustomerResponse> registerCustomer(@Body CustomerRequest customer);

    @GET("vendor/{vendor_id}/bills")
    Call<BillsResponse> getPaymentrecievedornot(@Path("vendor_id") String vendorId);

    @GET("customer/{customer_id}/bills")
    Call<CustomerBillsResponse> getcustomerAllbills(@Path("customer_id") String customerId);

    // Endpoint to get pay bills for a customer by customer ID
    @GET("customers/{customer_id}/pay-bills")
    Call<BillingResponse> getcustomerPaybills(@Path("customer_id") String customerId);
    // Endpoint to create a subscription
    @Headers("Content-Type: application/json") // Add headers here
    @POST("subscriptions")
    Call<SubscriptionResponse> createSubscription(@Body SubscriptionData subscriptionData);

    // Define the @PUT request to the API with path parameter for subscription `id`
    @PUT("subscriptions/{id}/stop")
    Call<SubscriptionResponse> stopSubscription(
            @Path("id") String id,          // Pass the specific subscription id as path param
            @Query("stop_date") String stopDate  // Pass stop_date as query parameter
    );
    /**
     * The same path is declared three times with different response types; each method parses the
     * body into its own model.
     */
    @GET("customers/{customer_id}/stopped-subscriptions")
    Call<BrandResponse> getCustomersubscription2(@Path("customer_id") String customerId);


    /**
     * Form-encoded, so the phone number is sent as a field named "phone" rather than as JSON.
     */
    @FormUrlEncoded
    @POST("vendor/send-otp")  // Correct relative URL path
    Call<OtpResponse> vendorsendOtp(@Field("phone") String phone);

    // Define the API call to fetch states using the correct relative URL path
    @GET("states")  // Correct relative URL path
    Call<StatesResponse> getStates();  // Fetch states


    // Define the API call to fetch cities using the correct relative URL path
    @GET("cities/{state_code}")  // Correct relative URL path
    Call<CitysResponse> getCities(@Path("state_code") int stateCode);  // Use int for state_code


    @FormUrlEncoded
    @POST("customers/send-otp")  // Correct relative URL path
    Call<OtpResponse> sendOtp(@Field("phone") String phone);

    @Headers("Content-Type: application/json")
    @POST("vendor/login")  // Correct relative URL path for the login endpoint
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @GET("vendors/{vendor_id}/customers")  // Correct relative URL path for fetching customers
    Call<VendorCustomerResponse> getCustomers(@Path("vendor_id") String vendorId);


    @POST("not-received-products")  // Correct relative URL path for not-received-products endpoint
    Call<ApiResponse> sendNotReceivedProduct(@Body NotReceivedProductRequest request);
    @POST("product-not-required")  // Correct relative URL path for product-not-required endpoint
    Call<ApiResponse> sendNotRequiredProduct(@Body NotRequiredProductRequest request);

    @GET("vendor/{customer_id}/not-received-products")
    Call<NotReceivedProductResponse> getNotReceivedProducts(@Path("customer_id") String customer_id);

    @GET("brands")
    Call<BrandResponse> getBrands();

    @GET("customers/{customer_id}/stopped-subscriptions")
    Call<StoppedSubscriptionResponse> getCustomersubscription(@Path("customer_id") String customerId);

    @GET("vendor/{customer_id}/not-required-products")
    Call<NotRequiredProductResponse> getNotRequiredProducts(@Path("customer_id") String customer_id);

 @FormUrlEncoded
 @POST("customers/verify-otp")
 Call<VerifyOtpResponse> verifyOtp(
         @Field("phone") String phone,
         @Field("otp") String otp
 );
 /**
  * All payment fields are sent as strings in form fields, so the amount is not checked on the
  * client.
  */
 @FormUrlEncoded
 @POST("bills/payment")
 Call<PaymentResponse> submitPayment(
         @Field("bill_id") String bill_id,
         @Field("amount") String amount,
         @Field("payment_method") String payment_method,
         @Field("transaction_id") String transaction_id
 );
 /**
  * Same path as getCustomersubscription, but this one takes the customer id as an int.
  */
 @GET("customers/{customer_id}/stopped-subscriptions")
 Call<StoppedSubscriptionResponse> getStopsubscription(@Path("customer_id") int customerId);

}
