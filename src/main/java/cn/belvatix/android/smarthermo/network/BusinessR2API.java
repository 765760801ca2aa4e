/*
 * Retrofit 2 service declaring the business REST endpoints for the baby diary, user banners,
 * height prediction, vaccines and vaccinations, poo alerts and knowledge articles. Each path is
 * relative to the base URL of the Retrofit instance that builds it. Braced segments are filled
 * from @Path arguments, and @Query arguments become URL query parameters. BusinessServerImpl
 * refers to these methods only by name, as strings, with argument lists in the same order as the
 * parameters here. Renaming a method or reordering its parameters therefore breaks those calls
 * without any compile error.
 */
package cn.belvatix.android.smarthermo.network;

import cn.belvatix.be.model.PooPooAlert;
import cn.belvatix.be.model.UserBanner;
import cn.belvatix.be.model.Vaccination;
import cn.belvatix.be.model.Vaccine;
import cn.belvatix.be.model.babydiary.BabyDiaryImageInfo;
import cn.belvatix.be.model.babydiary.BabyDiaryInfo;
import cn.belvatix.be.model.bodystatus.PredictedHeight;
import cn.belvatix.be.model.web.CategoryInfo;
import cn.belvatix.be.model.web.KnowledgeInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface BusinessR2API {

    /**
     * The whole BabyDiaryImageInfo is serialized as the request body, and the Void type means the
     * response body is discarded.
     */
    @POST("baby_diary")
    Call<Void> uploadImage(@Body BabyDiaryImageInfo bean);

    /**
     * Path and query values are sent exactly as given, for example
     * baby_diary/5/2/100?language=1&timezone=8.
     */
    @GET("baby_diary/{user_id}/{family_member_id}/{timestamp}")
    Call<BabyDiaryImageInfo> getBabyDiaryInfo(@Path("user_id") int userId,
                                              @Path("family_member_id") int memberId,
                                              @Path("timestamp") int timestamp,
                                              @Query("language") int language,
                                              @Query("timezone") int timezone);

    /**
     * Adds an interval segment after the fixed report segment, plus ascending and temperature_unit
     * query parameters. Retrofit writes the boolean as true or false.
     */
    @GET("baby_diary/{user_id}/{family_member_id}/{timestamp}/report/{interval}")
    Call<List<BabyDiaryInfo>> getBabyDiaryList(@Path("user_id") int userId,
                                               @Path("family_member_id") int memberId,
                                               @Path("timestamp") int timestamp,
                                               @Path("interval") int interval,
                                               @Query("language") int language,
                                               @Query("timezone") int timezone,
                                               @Query("ascending") boolean ascending,
                                               @Query("temperature_unit") int tempUnit);



    @GET("user/{user_id}/banner")
    Call<List<UserBanner>> getBannerList(@Path("user_id") int userId);

    /**
     * This uses the same path as getBannerList. The banner goes as the PUT body, and the response
     * is parsed back into a UserBanner.
     */
    @PUT("user/{user_id}/banner")
    Call<UserBanner> updateBanner(@Path("user_id") int id, @Body UserBanner bannerBean);

    @GET("baby_alert/{user_id}/{familyMember_id}/predicted_height")
    Call<PredictedHeight> predictHeight(@Path("user_id") int userId,
                                        @Path("familyMember_id") int memberId,
                                        @Query("father_height") double fatherHeight,
                                        @Query("mother_height") double motherHeight,
                                        @Query("unit") int unit);

    /**
     * country is the only String query value, and Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("vaccine/{user_id}")
    Call<List<Vaccine>> getVaccineList(@Path("user_id") int userId,
                                       @Query("country") String country,
                                       @Query("language") int language,
                                       @Query("cost_type") int costType,
                                       @Query("package_type") int packageType);

    /**
     * This POST has no body, so every input travels in the path or the query.
     */
    @POST("vaccine/{user_id}/{family_member_id}")
    Call<Void> uploadVaccine(@Path("user_id") int userId,
                             @Path("family_member_id") int memberId,
                             @Query("country") String country,
                             @Query("language") int language,
                             @Query("package_type") int packageType);

    @GET("vaccine/{user_id}/{family_member_id}")
    Call<List<Vaccination>> getVaccinationList(@Path("user_id") int userId,
                                               @Path("family_member_id") int memberId);

    /**
     * The list is serialized as the request body and sent to the same path that getVaccinationList
     * reads.
     */
    @PUT("vaccine/{user_id}/{family_member_id}")
    Call<Void> updateVaccination(@Path("user_id") int userId,
                                 @Path("family_member_id") int memberId,
                                 @Body List<Vaccination> vacBeans);

    @GET("baby_alert/{user_id}/{familyMember_id}/poopoo")
    Call<List<PooPooAlert>> getPooAlert(@Path("user_id") int userId,
                                        @Path("familyMember_id") int memberId);

    /**
     * There is no user path segment, and count, pageNo, pageSize and random are passed through as
     * separate query parameters.
     */
    @GET("w/knowledge")
    Call<List<KnowledgeInfo>> getKnowledgeInfo(@Query("category_id") int catId,
                                               @Query("language") int language,
                                               @Query("count") int count,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("random") boolean random);

    @GET("w/category")
    Call<List<CategoryInfo>> getCategoryInfo(@Query("language") int language);

}
