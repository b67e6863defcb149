/*
 * Sends the not-required and not-received product reports. Each method builds its request from the
 * given dates, a fixed type tag, the user id kept by SharedPrefUtils and the brand id as text. It
 * then enqueues the request with one shared callback.
 */
package com.welriro.userApp.utils;

import android.content.Context;
import android.widget.Toast;

import com.welriro.api.ApiClient;
import com.welriro.model.ApiResponse;
import com.welriro.model.NotReceivedProductRequest;
import com.welriro.model.NotRequiredProductRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the stored user's product reports and shows the server's answer in a toast.
 */
public class ApiHelper {

    public static void sendNotRequiredProduct(Context context, String startDate, String endDate, int brandId) {
        NotRequiredProductRequest request = new NotRequiredProductRequest(startDate, endDate, "not_required",
                SharedPrefUtils.getUserId(context), String.valueOf(brandId));
        ApiClient.getApiService().sendNotRequiredProduct(request).enqueue(toastCallback(context));
    }

    public static void sendNotReceivedProduct(Context context, String date, int brandId) {
        NotReceivedProductRequest request = new NotReceivedProductRequest(date, "not_received",
                SharedPrefUtils.getUserId(context), String.valueOf(brandId));
        ApiClient.getApiService().sendNotReceivedProduct(request).enqueue(toastCallback(context));
    }

    /**
     * Toasts can be shown from these callbacks because ApiClient posts them to the main thread;
     * the context is held until the call ends.
     */
    private static Callback<ApiResponse> toastCallback(Context context) {
        return new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // A non-success reply shows only its HTTP status, for example "Failed: 404",
                    // since its error body is not read.
                    Toast.makeText(context, "Failed: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network errors and body conversion errors both land here, with the throwable's
                // message.
                Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
