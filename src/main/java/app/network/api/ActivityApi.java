/*
 * Declares the Retrofit endpoints behind the activity features: medical records and patients,
 * punch activities with their themes, comments and calendars, exams, certificates and rankings.
 * Each method returns an RxJava Observable of a BaseResponse, and the request is sent only when
 * the Observable is subscribed; each new subscription sends a new request. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface. Reads go
 * out as GET with query parameters, and writes that carry an object are POSTed as a JSON body with
 * the Content-Type header set on each method.
 */
package app.network.api;

import com.app.hongxinglin.ui.model.entity.AddPatientParams;
import com.app.hongxinglin.ui.model.entity.BaseResponse;
import com.app.hongxinglin.ui.model.entity.CertificateDataBean;
import com.app.hongxinglin.ui.model.entity.ClockActivityBean;
import com.app.hongxinglin.ui.model.entity.ClockCalendarBean;
import com.app.hongxinglin.ui.model.entity.ClockCommentBean;
import com.app.hongxinglin.ui.model.entity.ClockDataBean;
import com.app.hongxinglin.ui.model.entity.ClockDetailBean;
import com.app.hongxinglin.ui.model.entity.ClockGiveUp;
import com.app.hongxinglin.ui.model.entity.ClockNoticeBean;
import com.app.hongxinglin.ui.model.entity.ClockRankBean;
import com.app.hongxinglin.ui.model.entity.ClockThemeBean;
import com.app.hongxinglin.ui.model.entity.ClockToParams;
import com.app.hongxinglin.ui.model.entity.ExamBean;
import com.app.hongxinglin.ui.model.entity.ExamCommitParams;
import com.app.hongxinglin.ui.model.entity.ExamInfoBean;
import com.app.hongxinglin.ui.model.entity.ExamIntroduceBean;
import com.app.hongxinglin.ui.model.entity.IllnessFileBean;
import com.app.hongxinglin.ui.model.entity.MeddicalMyBean;
import com.app.hongxinglin.ui.model.entity.MedicalActiviteBean;
import com.app.hongxinglin.ui.model.entity.MedicalAddFuzhenParams;
import com.app.hongxinglin.ui.model.entity.MedicalBean;
import com.app.hongxinglin.ui.model.entity.MedicalClassBean;
import com.app.hongxinglin.ui.model.entity.MedicalCommentParams;
import com.app.hongxinglin.ui.model.entity.MedicalCommitParams;
import com.app.hongxinglin.ui.model.entity.MedicalDetailBean;
import com.app.hongxinglin.ui.model.entity.MedicalHonorBean;
import com.app.hongxinglin.ui.model.entity.MedicalWayBean;
import com.app.hongxinglin.ui.model.entity.PageBean;
import com.app.hongxinglin.ui.model.entity.PatientInfoBean;
import com.app.hongxinglin.ui.model.entity.UpdatePatientParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ActivityApi {

    @GET("activitys/medical/get_patient_files")
    Observable<BaseResponse<IllnessFileBean>> getPatientFiles(@Query("hzId") Integer hzId);

    /**
     * The submission returns an ExamIntroduceBean, the same payload type getExamResult returns for
     * a currCode and examId pair. Both calls can therefore be handled with one result type.
     */
    @Headers("Content-Type:application/json")
    @POST("activitys/exam/userSubmit")
    Observable<BaseResponse<ExamIntroduceBean>> submitExam(@Body ExamCommitParams params);

    @GET("activitys/activityCer/getUserCertificateList")
    Observable<BaseResponse<PageBean<CertificateDataBean>>> getUserCertificates(@QueryMap Map<String, Object> map);

    /**
     * Declared with a raw BaseResponse, so the converter has no type for the payload. Callers can
     * rely only on the response envelope, not on a typed data field.
     */
    @Headers("Content-Type:application/json")
    @POST("activitys/medical/add_fz_report")
    Observable<BaseResponse> addFollowUpReport(@Body MedicalAddFuzhenParams params);

    /**
     * Sends the same ClockToParams body as updatePunch, and the two calls differ only in the
     * endpoint path. One params object can therefore be built for creating or editing a punch.
     */
    @Headers("Content-Type:application/json")
    @POST("activitys/punch/userPunch")
    Observable<BaseResponse> submitPunch(@Body ClockToParams params);

    /**
     * Yields a single String payload rather than a bean. Every map value must already be a String.
     */
    @GET("activitys/common/getCreateImg")
    Observable<BaseResponse<String>> getCreateImage(@QueryMap Map<String, String> map);

    @GET("activitys/curriculumActivity/getActivityList")
    Observable<BaseResponse<PageBean<ClockActivityBean>>> getCurriculumActivityList(@QueryMap Map<String, Integer> map);

    @GET("activitys/medical/getMedicalTechnology")
    Observable<BaseResponse<List<MedicalWayBean>>> getMedicalTechnologies();

    @GET("activitys/punch/getPunchNotice")
    Observable<BaseResponse<ClockNoticeBean>> getPunchNotice(@Query("baseInfoId") Integer baseInfoId);

    /**
     * Giving up a punch POSTs a ClockGiveUp JSON body, while giveUpMedical sends only mhId as a
     * query parameter. Both return an Integer payload.
     */
    @Headers("Content-Type:application/json")
    @POST("activitys/punch/userGive")
    Observable<BaseResponse<Integer>> giveUpPunch(@Body ClockGiveUp clockGiveUp);

    /**
     * The delete is sent as a GET with the id in the query string. deletePunch and
     * deleteMedicalReport have the same shape, so none of these calls carries a request body.
     */
    @GET("activitys/medical/del_patient")
    Observable<BaseResponse> deletePatient(@Query("id") Integer id);

    @GET("activitys/medical/getComment")
    Observable<BaseResponse<List<ClockCommentBean>>> getMedicalComments(@QueryMap Map<String, Integer> map);

    @GET("activitys/medical/notice")
    Observable<BaseResponse<ClockNoticeBean>> getMedicalNotice(@Query("activityId") Integer activityId);

    @Headers("Content-Type:application/json")
    @POST("activitys/medical/add_patient")
    Observable<BaseResponse> addPatient(@Body AddPatientParams params);

    @GET("activitys/punch/getPunchDetail")
    Observable<BaseResponse<ClockDataBean>> getPunchDetail(@QueryMap Map<String, Integer> map);

    @GET("activitys/punch/getUserCommentList")
    Observable<BaseResponse<PageBean<ClockCommentBean>>> getUserCommentList(@QueryMap Map<String, Integer> map);

    /**
     * Returns a raw BaseResponse, so a caller can read only the envelope of the verification
     * result. The map's String values go out as query parameters unchanged.
     */
    @GET("activitys/punch/verificationPunch")
    Observable<BaseResponse> verifyPunch(@QueryMap Map<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("activitys/punch/userComment")
    Observable<BaseResponse> addClockComment(@Body ClockCommentBean clockCommentBean);

    /**
     * Returns a paged ExamInfoBean list, the same item type getExamList pages through, but it is
     * filtered by String parameters instead of Integer ones.
     */
    @GET("activitys/exam/currDetailsInExam")
    Observable<BaseResponse<PageBean<ExamInfoBean>>> getCurrentExamDetails(@QueryMap Map<String, String> map);

    @GET("activitys/curriculumActivity/getPunchActivityDetail")
    Observable<BaseResponse<PageBean<ClockActivityBean>>> getPunchActivityDetail(@QueryMap Map<String, String> map);

    @Headers("Content-Type:application/json")
    @POST("activitys/punch/updatePunch")
    Observable<BaseResponse> updatePunch(@Body ClockToParams params);

    /**
     * Takes the same currCode and examId pair as getExamSubjectDetails and getExamResult. The same
     * two values identify one exam across these three lookups.
     */
    @GET("activitys/exam/getExamSubject")
    Observable<BaseResponse<List<ExamBean>>> getExamSubjects(@Query("currCode") String currCode, @Query("examId") Integer examId);

    @GET("activitys/medical/giveUp")
    Observable<BaseResponse<Integer>> giveUpMedical(@Query("mhId") Integer mhId);

    @GET("activitys/punch/getPunchThemeDetail")
    Observable<BaseResponse<ClockThemeBean>> getPunchThemeDetail(@QueryMap Map<String, Integer> map);

    /**
     * The Java parameter is named mhId, but the value goes out under the query key "id". The
     * server sees only the key in the annotation.
     */
    @GET("activitys/medical/get_details")
    Observable<BaseResponse<MedicalDetailBean>> getMedicalDetail(@Query("id") Integer mhId);

    @GET("activitys/curriculumActivity/getMedicalActivityDetail")
    Observable<BaseResponse<PageBean<ClockActivityBean>>> getMedicalActivityDetail(@QueryMap Map<String, String> map);

    @GET("activitys/medical/search")
    Observable<BaseResponse<List<MeddicalMyBean>>> searchMedical(@QueryMap Map<String, Integer> map);

    @GET("activitys/exam/getExamSubjectDetails")
    Observable<BaseResponse<List<ExamBean>>> getExamSubjectDetails(@Query("currCode") String currCode, @Query("examId") Integer examId);

    @Headers("Content-Type:application/json")
    @POST("activitys/medical/comment")
    Observable<BaseResponse> addMedicalComment(@Body MedicalCommentParams params);

    @GET("activitys/exam/getExamResult")
    Observable<BaseResponse<ExamIntroduceBean>> getExamResult(@Query("currCode") String currCode, @Query("examId") Integer examId);

    /**
     * Sends an Integer id and a String currCode as separate query parameters and returns a String
     * payload rather than a bean.
     */
    @GET("activitys/punch/getPunchCertificate")
    Observable<BaseResponse<String>> getPunchCertificate(@Query("id") Integer id, @Query("currCode") String currCode);

    @GET("activitys/punch/getPunchList")
    Observable<BaseResponse<List<ClockDataBean>>> getPunchList(@QueryMap Map<String, Integer> map);

    @GET("activitys/exam/getExamList")
    Observable<BaseResponse<PageBean<ExamInfoBean>>> getExamList(@QueryMap Map<String, Integer> map);

    @GET("activitys/punch/getMyPunchLogCalendar")
    Observable<BaseResponse<List<ClockCalendarBean>>> getPunchLogCalendar(@QueryMap Map<String, String> map);

    @GET("activitys/punch/getPunchThemeList")
    Observable<BaseResponse<List<ClockThemeBean>>> getPunchThemeList(@QueryMap Map<String, Integer> map);

    /**
     * Takes no parameters and returns the whole patient list in one response, with no paging.
     */
    @GET("activitys/medical/get_patient_pinyin")
    Observable<BaseResponse<List<PatientInfoBean>>> getPatientList();

    @GET("activitys/medical/shareMh")
    Observable<BaseResponse> shareMedical(@QueryMap Map<String, String> map);

    @GET("activitys/medical/getUserMh")
    Observable<BaseResponse<List<MedicalActiviteBean>>> getUserMedicalList();

    /**
     * Sends the entered text as likeName and returns plain strings, not beans.
     */
    @GET("activitys/medical/getLikeDisease")
    Observable<BaseResponse<List<String>>> getLikeDiseases(@Query("likeName") String likeName);

    @GET("activitys/common/getRankings")
    Observable<BaseResponse<ClockRankBean>> getRankings(@QueryMap Map<String, String> map);

    @GET("activitys/medical/getHonorList")
    Observable<BaseResponse<List<MedicalHonorBean>>> getMedicalHonors(@Query("activityId") Integer activityId);

    @GET("activitys/punch/getMyPunchList")
    Observable<BaseResponse<List<ClockDataBean>>> getMyPunchList(@QueryMap Map<String, Integer> map);

    @GET("activitys/exam/getMyExamResultList")
    Observable<BaseResponse<List<ExamInfoBean>>> getMyExamResults();

    @Headers("Content-Type:application/json")
    @POST("activitys/medical/upd_patient")
    Observable<BaseResponse> updatePatient(@Body UpdatePatientParams params);

    @GET("activitys/medical/getMhIndexList")
    Observable<BaseResponse<List<MedicalBean>>> getMedicalIndexList(@QueryMap Map<String, Integer> map);

    @GET("activitys/medical/get_types")
    Observable<BaseResponse<List<MedicalClassBean>>> getMedicalTypes();

    /**
     * Returns a bare Integer count with no request parameters.
     */
    @GET("activitys/medical/getMyMhNumber")
    Observable<BaseResponse<Integer>> getMyMedicalCount();

    @GET("activitys/punch/deletePunch")
    Observable<BaseResponse> deletePunch(@Query("id") Integer id);

    @GET("activitys/curriculumActivity/getActivity")
    Observable<BaseResponse<ClockDetailBean>> getCurriculumActivity(@QueryMap Map<String, String> map);

    /**
     * Posts a MedicalCommitParams JSON body and returns a raw BaseResponse. Removing a report goes
     * through deleteMedicalReport by reportId instead.
     */
    @Headers("Content-Type:application/json")
    @POST("activitys/medical/add_report")
    Observable<BaseResponse> addMedicalReport(@Body MedicalCommitParams params);

    @GET("activitys/medical/del_report")
    Observable<BaseResponse> deleteMedicalReport(@Query("reportId") Integer reportId);
}
