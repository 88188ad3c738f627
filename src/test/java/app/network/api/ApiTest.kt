/*
 * Checks both Retrofit services against a local mock server, using the same component the app
 * builds. Each test queues one JSON answer, makes one call, waits for its first value, then reads
 * back the request the server received. The tests check both sides of each call: how Gson parses
 * the answer into beans, and what path, method, headers and body the service sent.
 */
package app.network.api

import com.app.hongxinglin.ui.model.entity.ClockGiveUp
import com.app.hongxinglin.ui.model.entity.StudyRecordParams
import common.mvp.core.di.component.DaggerAppComponent
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Both services through the Retrofit that the app builds, against a local server. */
class ApiTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server on its own
     * port.
     */
    private val server = MockWebServer()
    private lateinit var activityApi: ActivityApi
    private lateinit var curriculumApi: CurriculumApi

    @Before
    fun setUp() {
        server.start()
        // Set before the component is created, because the Retrofit reads its base URL when it is
        // built. The URL ends in a slash, which Retrofit requires of a base URL.
        System.setProperty("hxl.api.url", server.url("/").toString())
        // Each test builds a new component, so no Retrofit keeps the previous test's server
        // address.
        val retrofit = DaggerAppComponent.create().retrofit()
        activityApi = retrofit.create(ActivityApi::class.java)
        curriculumApi = retrofit.create(CurriculumApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The answer is queued first so it is waiting when the request arrives. blockingFirst waits
     * for the parsed reply, and takeRequest then returns the request already received.
     */
    private fun <T> call(answer: String, request: () -> Observable<T>): Pair<T, RecordedRequest> {
        server.enqueue(MockResponse().setBody(answer))
        return request().blockingFirst() to server.takeRequest()
    }

    /**
     * Method and path are compared as one string, so a failure shows both. The body is read as
     * UTF-8 text.
     */
    private fun assertJsonPost(path: String, body: String, request: RecordedRequest) {
        assertEquals("POST $path", request.method + " " + request.path)
        assertEquals("application/json", request.getHeader("Content-Type"))
        assertEquals(body, request.body.readUtf8())
    }

    @Test
    fun patients() {
        // Passing null still gives the bare path, with no query string.
        val (files, request) = call("""{"code":200,"data":{}}""") { activityApi.getPatientFiles(null) }
        assertTrue(files.isSuccess)
        assertEquals("/activitys/medical/get_patient_files", request.path)
    }

    @Test
    fun medicalRecords() {
        // A non-200 code is still parsed rather than turned into an error. Untyped numbers in data
        // come back as Double, which is why the list holds 1.0.
        val (raw, request) = call("""{"code":500,"msg":"busy","data":[1]}""") { activityApi.deleteMedicalReport(9) }
        assertEquals("busy", raw.msg)
        assertEquals(listOf(1.0), raw.data)
        assertEquals("/activitys/medical/del_report?reportId=9", request.path)
    }

    @Test
    fun punchIn() {
        // ClockGiveUp has no fields, so the posted JSON body is exactly {}.
        val (given, request) = call("""{"code":200,"data":3}""") { activityApi.giveUpPunch(ClockGiveUp()) }
        assertEquals(3, given.data)
        assertJsonPost("/activitys/punch/userGive", "{}", request)
    }

    @Test
    fun exams() {
        val answer = """{"code":200,"data":{"list":[{"examName":"期末"}]}}"""
        // The map entry becomes the query type=1.
        val (page, request) = call(answer) { activityApi.getExamList(mapOf("type" to 1)) }
        assertEquals("期末", page.data.list[0].examName)
        assertEquals("/activitys/exam/getExamList?type=1", request.path)
    }

    @Test
    fun activitiesCertificatesAndRankings() {
        // The query entries keep the map's order and the boolean is written as true. An answer
        // with no data is still accepted.
        val (_, request) = call("""{"code":200}""") { activityApi.getUserCertificates(mapOf("page" to 1, "done" to true)) }
        assertEquals("/activitys/activityCer/getUserCertificateList?page=1&done=true", request.path)
    }

    @Test
    fun curriculumBrowsingAndDetail() {
        val answer = """{"code":200,"data":{"id":7,"curriculumContents":[{"contentCode":"K1","isTry":1}]}}"""
        val (detail, request) = call(answer) { curriculumApi.getCurriculumDetail(mapOf("curriculumCode" to "C7")) }
        // Nested lists are parsed all the way down to the content's isTry field.
        assertEquals(1, detail.data.curriculumContents[0].isTry)
        assertEquals("/curriculum/curriculum/getCurriculumDetail?curriculumCode=C7", request.path)
    }

    @Test
    fun studyRecords() {
        val record = StudyRecordParams().apply { curriculumCode = "C7"; contentCode = "K1"; studySecond = 6 }
        val (_, request) = call("""{"code":200}""") { curriculumApi.addStudyRecord(record) }
        // The fields are written in the bean's declared order.
        assertJsonPost("/curriculum/studyCore/addStudyRecord", """{"curriculumCode":"C7","contentCode":"K1","studySecond":6}""", request)
    }

    @Test
    fun messagesAndEvaluations() {
        val answer = """{"code":200,"data":[{"nickName":"小林","content":"好"}]}"""
        val (messages, request) = call(answer) { curriculumApi.getEvaluateMessages(mapOf("curriculumId" to 7)) }
        // Chinese text in the answer is parsed unchanged.
        assertEquals("好", messages.data[0].content)
        assertEquals("/curriculum/curriculum/evaluateMessageList?curriculumId=7", request.path)
    }

    @Test
    fun storeUpload() {
        val file = MultipartBody.Part.createFormData("file", "a.png", RequestBody.create(MediaType.get("image/png"), "png"))
        val (_, request) = call("""{"code":200}""") { curriculumApi.uploadStoreFile(file) }
        // Only the start of the content type is checked, because a boundary follows it.
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        assertTrue(request.body.readUtf8().contains("filename=\"a.png\""))
    }

    @Test
    fun certificatesAndCards() {
        val (_, request) = call("""{"code":200}""") { curriculumApi.getCertificateDetails(null) }
        // null again gives the path with no query string.
        assertEquals("/curriculum/certificate/getCertificateDetails", request.path)
    }

    @Test
    fun ordersAndCollections() {
        val (_, request) = call("""{"code":200,"data":{}}""") { curriculumApi.addLiveBroadcastOrder(mapOf("liveId" to 4)) }
        // The map goes into the query even though the method is POST.
        assertEquals("POST /curriculum/liveBroadcast/addLiveBroadcastOrder?liveId=4", request.method + " " + request.path)
    }

    @Test
    fun feedback() {
        val (sent, request) = call("""{"code":200}""") { curriculumApi.submitFeedback(mapOf("content" to "字幕太小")) }
        assertTrue(sent.isSuccess)
        // The Chinese content is sent unescaped in the JSON body.
        assertJsonPost("/curriculum/wechat-spport/submit-feedback", """{"content":"字幕太小"}""", request)
    }

    @Test
    fun videoInfoByFullUrl() {
        val answer = """{"data":{"appID":"1400","fileID":"f1","psign":"p"}}"""
        // A full URL replaces the base URL, so the request reaches /other/psign on the same
        // server. This answer has no code field; only data is read.
        val (video, request) = call(answer) { curriculumApi.getTcVideo(server.url("/other/psign").toString(), mapOf("fileId" to "f1")) }
        assertEquals("f1", video.data.fileID)
        assertEquals("/other/psign?fileId=f1", request.path)
    }
}
