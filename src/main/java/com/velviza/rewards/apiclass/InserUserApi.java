/*
 * Declares the service's endpoints as Retrofit calls; each posts form-encoded fields, includes the
 * UserConfigRSKey configuration value, and returns the response body as a String through the
 * client's XML converter. Calls do nothing until executed or enqueued.
 */
package com.velviza.rewards.apiclass;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InserUserApi {

    /**
     * Registers a device with its Android ID, country, registration date, messaging token and
     * device details; isActive and the key are sent in their text form.
     */
    @FormUrlEncoded
    @POST("InsertUsers")
    Call<String> InsertUsers(@Field("UserAndroidID") String uAndroidID,
                             @Field("CountryCode") String CountryCode,
                             @Field("DateOfRegistration") String DateOfRegistration,
                             @Field("UserToken") String UserToken,
                             @Field("AndroidVersionDetails") String AndroidVersionDetails,
                             @Field("AndroidOtherDetails") String AndroidOtherDetails,
                             @Field("isActive") boolean isActive,
                             @Field("UserConfigRSKey") int UserConfigRSKey);

    @FormUrlEncoded
    @POST("GetPointsList")
    Call<String> UsersPointsList(@Field("UserConfigRSKey") int UserConfigRSKey);

    @FormUrlEncoded
    @POST("GetSinglePointDetails")
    Call<String> UsersPointsDetails(@Field("PointsID") int PointsID,
                                    @Field("UserConfigRSKey") int UserConfigRSKey);

    @FormUrlEncoded
    @POST("GetNotification")
    Call<String> UsersNotificationList(@Field("UserConfigRSKey") int UserConfigRSKey);


    @FormUrlEncoded
    @POST("UpdatePointClicked")
    Call<String> UpdatePointUserClicked(@Field("PointsID") int PointsID,
                                    @Field("UserConfigRSKey") int UserConfigRSKey);

}
