/*
 * Declares the Retrofit endpoints for courses, study records and rankings, teachers, shops and
 * store applications, certificates, live broadcasts and course messages. Each method returns an
 * RxJava Observable that sends its request only when subscribed. Paths are relative to the
 * Retrofit base URL except in getTcVideo, which takes its URL at call time and returns its body
 * unwrapped rather than inside BaseResponse. JSON POSTs set Content-Type on each method and
 * serialize their body through the configured converter, and one store upload is sent as
 * multipart.
 */
package app.network.api;

import com.app.hongxinglin.ui.model.entity.AuditDataBean;
import com.app.hongxinglin.ui.model.entity.BaseResponse;
import com.app.hongxinglin.ui.model.entity.CertificateDataBean;
import com.app.hongxinglin.ui.model.entity.ClassifyDataBean;
import com.app.hongxinglin.ui.model.entity.CollectionDetail;
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean;
import com.app.hongxinglin.ui.model.entity.DiscussBean;
import com.app.hongxinglin.ui.model.entity.ExamCertificateBean;
import com.app.hongxinglin.ui.model.entity.LiveInfoStatusBean;
import com.app.hongxinglin.ui.model.entity.MedicalCardBean;
import com.app.hongxinglin.ui.model.entity.OrderDetailData;
import com.app.hongxinglin.ui.model.entity.PageBean;
import com.app.hongxinglin.ui.model.entity.RecommendLiveBean;
import com.app.hongxinglin.ui.model.entity.SearchResultBean;
import com.app.hongxinglin.ui.model.entity.ShopClassBean;
import com.app.hongxinglin.ui.model.entity.ShopDetailBean;
import com.app.hongxinglin.ui.model.entity.ShopIntoParams;
import com.app.hongxinglin.ui.model.entity.StudyRecordParams;
import com.app.hongxinglin.ui.model.entity.StudyRunkBean;
import com.app.hongxinglin.ui.model.entity.StudyTimeBean;
import com.app.hongxinglin.ui.model.entity.TcVideoData;
import com.app.hongxinglin.ui.model.entity.TeacherBean;
import com.app.hongxinglin.ui.model.entity.UploadImageBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CurriculumApi {

    /**
     * The map is serialized as one JSON object whose fields are the map's keys. Values of any type
     * go through the converter, and the payload comes back untyped as Object.
     */
    @Headers("Content-Type:application/json")
    @POST("curriculum/wechat-spport/submit-feedback")
    Observable<BaseResponse<Object>> submitFeedback(@Body Map<String, Object> map);

    @GET("curriculum/app/store/getStoreApplyInfo")
    Observable<BaseResponse<ShopIntoParams>> getStoreApplyInfo(@QueryMap Map<String, Integer> map);

    /**
     * The payload is typed as Object, so the converter does not bind it to a class. Callers must
     * cast or inspect the value themselves.
     */
    @GET("curriculum/studyCore/getLastStudySecond")
    Observable<BaseResponse<Object>> getLastStudySecond(@QueryMap Map<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("curriculum/studyCore/addStudyRecord")
    Observable<BaseResponse> addStudyRecord(@Body StudyRecordParams params);

    @GET("curriculum/studyCore/getMyStudyStatistics")
    Observable<BaseResponse<StudyTimeBean>> getMyStudyStatistics();

    @POST("curriculum/liveBroadcast/addLiveBroadcastOrder")
    Observable<BaseResponse<OrderDetailData>> addLiveBroadcastOrder(@QueryMap Map<String, Object> map);

    @GET("curriculum/curriculum/evaluateMessageList")
    Observable<BaseResponse<List<DiscussBean>>> getEvaluateMessages(@QueryMap Map<String, Integer> map);

    /**
     * Posts the String map as a JSON object and receives an Integer payload.
     */
    @Headers("Content-Type:application/json")
    @POST("curriculum/curriculum/addCurriculumContentMessage")
    Observable<BaseResponse<Integer>> addCurriculumMessage(@Body Map<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("curriculum/curriculum/evaluate")
    Observable<BaseResponse<Object>> submitEvaluation(@Body UploadImageBody body);

    @GET("curriculum/studyCore/getMyStudyRankingList")
    Observable<BaseResponse<StudyRunkBean>> getMyStudyRanking();

    @GET("curriculum/curriculum/getCurriculumListBySystemCode")
    Observable<BaseResponse<List<CurriculumInfosBean>>> getCurriculumsBySystemCode(@QueryMap Map<String, String> map);

    @GET
    Observable<TcVideoData> getTcVideo(@Url String url, @QueryMap Map<String, String> queryParams);

    @GET("curriculum/curriculum/keyScreen")
    Observable<BaseResponse<SearchResultBean>> searchCurriculum(@QueryMap Map<String, String> map);

    @Multipart
    @POST("curriculum/app/store/yopUploadFile")
    Observable<BaseResponse> uploadStoreFile(@Part MultipartBody.Part file);

    @GET("curriculum/studyCore/getStudyRankingList")
    Observable<BaseResponse<List<StudyRunkBean>>> getStudyRankingList(@QueryMap Map<String, Integer> map);

    /**
     * Takes no parameters yet returns a PageBean, so paging is decided entirely by the server.
     */
    @GET("curriculum/app/store/getStoreApplyList")
    Observable<BaseResponse<PageBean<AuditDataBean>>> getStoreApplyList();

    @GET("curriculum/curriculum/getLatelyLive")
    Observable<BaseResponse<List<RecommendLiveBean>>> getLatelyLives(@QueryMap Map<String, Integer> map);

    /**
     * Posts a free-form JSON object and returns an Integer payload, the same shape
     * getCurriculumMessageStatus uses.
     */
    @Headers("Content-Type:application/json")
    @POST("curriculum/curriculum/evaluateLikeStatus")
    Observable<BaseResponse<Integer>> updateEvaluateLikeStatus(@Body Map<String, Object> map);

    @GET("curriculum/curriculum/getCurriculumTypes")
    Observable<BaseResponse<List<ClassifyDataBean>>> getCurriculumTypes(@QueryMap Map<String, Integer> map);

    @Headers("Content-Type:application/json")
    @POST("curriculum/study/report")
    Observable<BaseResponse<Object>> reportStudy(@Body Map<String, Object> map);

    /**
     * Map values are Objects and are sent through toString(), so non-String values must format
     * themselves as the server expects.
     */
    @GET("curriculum/credential/getCertificateRecordByCount")
    Observable<BaseResponse<MedicalCardBean>> getCertificateRecordCount(@QueryMap Map<String, Object> map);

    @GET("curriculum/shop/getShopCurriculumRecinnebd")
    Observable<BaseResponse<List<ShopClassBean>>> getShopCurriculums(@QueryMap Map<String, Integer> map);

    @GET("curriculum/teacher/getTeacherList")
    Observable<BaseResponse<List<TeacherBean>>> getTeacherList(@QueryMap Map<String, Integer> map);

    @GET("curriculum/certificate/getCertificateDetails")
    Observable<BaseResponse<ExamCertificateBean>> getCertificateDetails(@Query("id") Integer id);

    @GET("curriculum/teacher/getTeacherDetail")
    Observable<BaseResponse<TeacherBean>> getTeacherDetail(@QueryMap Map<String, Integer> map);

    @GET("curriculum/curriculum/getCurriculumDetail")
    Observable<BaseResponse<CurriculumInfosBean>> getCurriculumDetail(@QueryMap Map<String, String> map);

    @GET("curriculum/studyCore/get-platform-classification")
    Observable<BaseResponse<List<ClassifyDataBean>>> getPlatformClassifications(@QueryMap Map<String, Integer> map);

    @GET("curriculum/studyCore/getStudyRecords")
    Observable<BaseResponse<PageBean<CurriculumInfosBean>>> getStudyRecords(@QueryMap Map<String, Object> map);

    @Headers("Content-Type:application/json")
    @POST("curriculum/app/store/addOrEditStoreApply")
    Observable<BaseResponse> saveStoreApply(@Body ShopIntoParams shopIntoParams);

    /**
     * Signing up is a GET whose parameters all travel in the query string, and it returns a raw
     * BaseResponse.
     */
    @GET("curriculum/curriculum/userSignUp")
    Observable<BaseResponse> signUpCurriculum(@QueryMap Map<String, Integer> map);

    @GET("curriculum/shop/getShopDetail")
    Observable<BaseResponse<ShopDetailBean>> getShopDetail(@QueryMap Map<String, Integer> map);

    @GET("curriculum/curriculum/getCurriculumList")
    Observable<BaseResponse<List<CurriculumInfosBean>>> getCurriculumList(@QueryMap Map<String, Integer> map);

    @GET("curriculum/credential/getCertificateRecordList")
    Observable<BaseResponse<PageBean<CertificateDataBean>>> getCertificateRecords(@QueryMap Map<String, Object> map);

    @GET("curriculum/credential/medical/getMedicalCardList")
    Observable<BaseResponse<PageBean<MedicalCardBean>>> getMedicalCards(@QueryMap Map<String, Object> map);

    /**
     * Returns a CollectionDetail, the same type addCollection posts as its JSON body.
     */
    @GET("curriculum/curriculum/getCollectionDetail")
    Observable<BaseResponse<CollectionDetail>> getCollectionDetail(@QueryMap Map<String, Integer> map);

    @GET("curriculum/curriculum/getLiveInfoStatus")
    Observable<BaseResponse<LiveInfoStatusBean>> getLiveInfoStatus(@QueryMap Map<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("curriculum/collection/userAddCollection")
    Observable<BaseResponse> addCollection(@Body CollectionDetail collectionDetail);

    /**
     * Despite its name this is a POST that sends the map as a JSON body. It returns an Integer
     * payload.
     */
    @Headers("Content-Type:application/json")
    @POST("curriculum/curriculum/curriculumContentMessageStatus")
    Observable<BaseResponse<Integer>> getCurriculumMessageStatus(@Body Map<String, Object> map);

}
