/*
 * Opens the video page the way the app starts it, with curriculum and content codes in the intent,
 * against an okhttp MockWebServer. Each test checks what the page shows, which requests it sends
 * and which screens it starts. setUp gives the server a dispatcher that answers each path from a
 * per-test override, then from a JSON file under stubs/server/data, then with a bare success body,
 * and it sets hxl.api.url and hxl.video.url to the server's addresses before any page opens. open
 * builds a page, pumps the looper with idle and keeps the controller for tearDown, while requests
 * drains what the server recorded so tests can check paths, queries and bodies.
 */
package com.app.hongxinglin.ui.curriculum.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.app.hongxinglin.R
import com.app.hongxinglin.ui.webview.CommWebActivity
import com.app.hongxinglin.view.player.HxlSuperPlayerView
import common.app.core.config.ApiConfig
import common.app.core.util.DeviceUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The page as the app starts it, against a local server that answers from the start's data. */
@RunWith(RobolectricTestRunner::class)
class VideoContentActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server, overrides and
     * recorded requests.
     */
    private val server = MockWebServer()
    /**
     * Overrides are keyed by path without its query and outrank the data files. They hold for
     * every later request in the same test, so a test must set one before the open it should
     * affect.
     */
    private val answers = mutableMapOf<String, String>()
    /**
     * takeRequest removes each request from the server's queue, so drained requests are kept here,
     * and every call to requests sees all of them since setUp.
     */
    private val seen = mutableListOf<RecordedRequest>()
    private val pages = mutableListOf<ActivityController<VideoContentActivity>>()
    /**
     * Holds the detail answer as read from disk; tests derive variants of it with replace and put
     * them in answers.
     */
    private val detail = File("stubs/server/data$DETAIL.json").readText()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is dropped, so "/video/psign?fileId=f71" looks up the key PSIGN and
                // the file stubs/server/data/video/psign.json.
                val path = request.path.substringBefore('?')
                val file = File("stubs/server/data$path.json")
                // The override wins, then the data file, then {"code":200} with no data; every
                // answer goes out with MockResponse's default status 200.
                return MockResponse().setBody(answers[path] ?: if (file.exists()) file.readText() else """{"code":200}""")
            }
        }
        server.start()
        // url needs the bound port, so these are set only after start.
        System.setProperty("hxl.api.url", server.url("/").toString())
        System.setProperty("hxl.video.url", server.url(PSIGN).toString())
    }

    @After
    fun tearDown() {
        // Every controller the test opened is taken down before the server stops.
        pages.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun open(content: String = "K3", curriculum: String = "C7"): VideoContentActivity {
        val intent = Intent().putExtra("curriculumCode", curriculum).putExtra("contentCode", content)
        // setup takes the activity through create, start, resume and visible before the looper is
        // pumped.
        pages += Robolectric.buildActivity(VideoContentActivity::class.java, intent).setup()
        idle()
        return pages.last().get()
    }

    /**
     * Each call spans about one second. Each 50 ms real sleep lets network threads deliver, and
     * each idleFor advances the paused main looper by 50 ms and runs what became due, including
     * callbacks those threads posted.
     */
    private fun idle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun requests(path: String): List<RecordedRequest> {
        // With a zero timeout, takeRequest returns null once the queue is empty, and the elvis
        // break then ends the loop; the filter compares paths without their query, as the
        // dispatcher does.
        while (true) seen += server.takeRequest(0, TimeUnit.MILLISECONDS) ?: break
        return seen.filter { it.path.substringBefore('?') == path }
    }

    private fun click(dialog: AlertDialog, button: Int) {
        // performClick runs the button's listener directly, and idle then lets any request it
        // starts complete and be handled.
        dialog.getButton(button).performClick()
        idle()
    }

    /**
     * Gets the latest dialog Robolectric recorded; the cast throws if it is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Returns the first child of the system content frame, which is the view the activity set as
     * its content.
     */
    private fun root(activity: android.app.Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

    /**
     * Opening K3 in C7 selects the second of three rows. It sends exactly one message-list
     * request, whose numeric ids (curriculum 7, content 73) come from the server data rather than
     * the codes.
     */
    @Test
    fun openShowsTheContentTheListAndTheDiscussion() {
        val page = open()
        val binding = page.binding
        assertEquals("第二课", binding.tvTitle.text.toString())
        val items = (0 until binding.rvContents.childCount).map { binding.rvContents.getChildAt(it) as TextView }
        assertEquals(listOf("第一课 试看", "第二课", "课程讲义"), items.map { it.text.toString() })
        assertEquals(listOf(false, true, false), items.map { it.isSelected })
        assertEquals("$MESSAGES?curriculumId=7&contentId=73&type=2&sort=0", requests(MESSAGES).single().path)
        // The masked value is non-zero only when FLAG_KEEP_SCREEN_ON is set on the window.
        assertTrue(page.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    /**
     * Three bad opens each add one toast. Empty codes finish the page with the fetch-failed text,
     * while content code K9 and a detail answer carrying only code 200 leave it open. The count is
     * taken after the first open so the later differences of one are exact, and none of the three
     * requests a psign.
     */
    @Test
    fun openWithoutCodesOrContentShowsAMessage() {
        val failed = RuntimeEnvironment.getApplication().getString(R.string.app_page_data_fetch_failed)
        assertTrue(open("", "").isFinishing)
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        val shown = ShadowToast.shownToastCount()
        assertFalse(open("K9").isFinishing)
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        answers[DETAIL] = """{"code":200}"""
        assertFalse(open().isFinishing)
        assertEquals(shown + 2, ShadowToast.shownToastCount())
        assertTrue(requests(PSIGN).isEmpty())
    }

    @Test
    fun trialContentPlaysAtOnceWithItsCover() {
        val player = open("K1").binding.superPlayerView
        assertTrue(player.isPlaying)
        assertTrue(requests(PERMISSION).isEmpty())
        assertEquals("$PSIGN?fileId=f71", requests(PSIGN).single().path)
        assertEquals("psign-f71", player.model.videoId.pSign)
        assertEquals(ApiConfig.getImageBaseUrl() + "cover/c7.png", player.model.coverPictureUrl)
        // replace edits the raw JSON text. An absolute cover URL is used as given, while the
        // relative one in the file is prefixed with the image base URL.
        answers[DETAIL] = detail.replace("cover/c7.png", "https://img.test/c7.png")
        assertEquals("https://img.test/c7.png", open("K1").binding.superPlayerView.model.coverPictureUrl)
    }

    @Test
    fun otherContentPlaysOnlyWhenTheServerAllowsIt() {
        answers[PERMISSION] = """{"code":403,"msg":"请先报名"}"""
        assertFalse(open().binding.superPlayerView.isPlaying)
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast())
        answers[PERMISSION] = """{"code":200}"""
        assertTrue(open().binding.superPlayerView.isPlaying)
        assertEquals("$PERMISSION?contentCode=K3&curriculumCode=C7", requests(PERMISSION).last().path)
    }

    @Test
    fun progressIsReportedWhilePlayingUntilPause() {
        val player = open("K1").binding.superPlayerView
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6))
        Thread.sleep(2500)
        assertEquals("""{"r":"K1","s":2,"c":"C7","n":3}""", requests(REPORT).first().body.readUtf8())
        (player.getChildAt(0) as Button).performClick()
        idle()
        // Pausing through the player's first child button sends one study record with the seconds
        // played.
        val record = """{"curriculumCode":"C7","contentCode":"K1","studySecond":6}"""
        assertEquals(record, requests(RECORD).single().body.readUtf8())
        // The count is taken, then again after another 2.5 s; equal counts show reporting stopped
        // with the pause.
        val reports = requests(REPORT).size
        Thread.sleep(2500)
        assertEquals(reports, requests(REPORT).size)
    }

    @Test
    fun tappingAnotherContentSwitchesToIt() {
        val binding = open().binding
        binding.rvContents.getChildAt(1).performClick()
        idle()
        assertEquals(1, requests(PSIGN).size)
        binding.rvContents.getChildAt(0).performClick()
        idle()
        assertEquals("第一课 试看", binding.tvTitle.text.toString())
        assertEquals("$PSIGN?fileId=f71", requests(PSIGN).last().path)
        assertEquals("$MESSAGES?curriculumId=7&contentId=71&type=2&sort=0", requests(MESSAGES).last().path)
        assertTrue((binding.rvContents.getChildAt(0) as TextView).isSelected)
    }

    @Test
    fun fullScreenHidesThePageUntilBack() {
        val page = open()
        val binding = page.binding
        val parts = listOf(binding.titleBar.root, binding.layoutContent, binding.bottomBar.root)
        (binding.superPlayerView.getChildAt(1) as Button).performClick()
        assertEquals(listOf(GONE, GONE, GONE), parts.map { it.visibility })
        page.onBackPressed()
        assertEquals(listOf(VISIBLE, VISIBLE, VISIBLE), parts.map { it.visibility })
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun playerErrorOffersExitOrTheSingleFilePlayer() {
        answers[PSIGN] = """{"data":{"appID":"1400"}}"""
        val page = open("K1")
        val dialog = latestDialog()
        click(dialog, AlertDialog.BUTTON_POSITIVE)
        val retry = shadowOf(page).nextStartedActivity
        // The started intent is built into TcPlayerActivity here, whose root holds a title
        // TextView and then the player.
        val single = root(Robolectric.buildActivity(TcPlayerActivity::class.java, retry).setup().get())
        assertEquals("第一课 试看", (single.getChildAt(0) as TextView).text.toString())
        assertEquals("f71", (single.getChildAt(1) as HxlSuperPlayerView).model.videoId.fileId)
        assertTrue((single.getChildAt(1) as HxlSuperPlayerView).isPlaying)
        assertFalse(page.isFinishing)
        click(dialog, AlertDialog.BUTTON_NEGATIVE)
        assertTrue(page.isFinishing)
    }

    @Test
    fun shareGoesOutThroughTheShareSheet() {
        val page = open()
        page.binding.titleBar.btnShare.performClick()
        assertEquals("第二课", shadowOf(latestDialog()).title)
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE)
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The !! operators turn a missing inner intent or text into a failing
        // NullPointerException.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.endsWith(ApiConfig.getWebBaseUrl() + "specialDetails?code=C7&content=K3&isExternal=1"))
    }

    @Test
    fun feedbackIsSentFromItsScreen() {
        open().binding.titleBar.btnPost.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val feedback = Robolectric.buildActivity(UserFeedbackActivity::class.java, started).setup().get()
        val form = root(feedback)
        form.getChildAt(1).performClick()
        idle()
        assertTrue(requests(FEEDBACK).isEmpty())
        (form.getChildAt(0) as EditText).setText("字幕太小")
        answers[FEEDBACK] = """{"code":500,"msg":"稍后再试"}"""
        form.getChildAt(1).performClick()
        idle()
        assertEquals("稍后再试", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        answers.remove(FEEDBACK)
        form.getChildAt(1).performClick()
        idle()
        assertEquals("""{"content":"字幕太小"}""", requests(FEEDBACK).last().body.readUtf8())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun discussionListsMessagesAndPostsNotes() {
        val page = open()
        val messages = page.findViewById<ViewGroup>(R.id.fl_discuss).getChildAt(0) as ViewGroup
        assertEquals("小林：讲得很清楚", (messages.getChildAt(0) as TextView).text.toString())
        assertEquals(VISIBLE, page.binding.bottomBar.tvAddNote.visibility)
        page.binding.bottomBar.tvAddNote.performClick()
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE)
        assertTrue(requests(ADD_MESSAGE).isEmpty())
        page.binding.bottomBar.tvAddNote.performClick()
        (shadowOf(latestDialog()).view as EditText).setText("记下了")
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE)
        val note = """{"curriculumCode":"C7","contentCode":"K3","content":"记下了"}"""
        assertEquals(note, requests(ADD_MESSAGE).single().body.readUtf8())
        assertEquals(2, requests(MESSAGES).size)
    }

    @Test
    fun noteEntryIsHiddenOnTheLimitedChannel() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("CHANNEL", DeviceUtils.LIMITED_CHANNEL)
        assertEquals(GONE, open().binding.bottomBar.tvAddNote.visibility)
    }

    @Test
    fun videoDetailsOpensTheWebScreen() {
        val page = open()
        page.binding.btnVideoDetails.performClick()
        val intent = shadowOf(page).nextStartedActivity
        val web = root(Robolectric.buildActivity(CommWebActivity::class.java, intent).setup().get()) as WebView
        assertEquals(ApiConfig.getWebBaseUrl() + "videoDetails?code=C7&content=K3", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun examBlockShowsForASignedCurriculumWithAnExam() {
        val binding = open("K1").binding
        assertEquals(VISIBLE, binding.layoutExam.visibility)
        assertEquals("第一课测验", binding.tvExamName.text.toString())
        answers[DETAIL] = detail.replace("\"isSign\": 1", "\"isSign\": 0")
        assertEquals(GONE, open("K1").binding.layoutExam.visibility)
    }

    /**
     * These are request paths without their query. Each is both a key into answers and, with
     * stubs/server/data before it and .json after it, the data file the dispatcher reads.
     */
    companion object {
        const val DETAIL = "/curriculum/curriculum/getCurriculumDetail"
        const val PSIGN = "/video/psign"
        const val PERMISSION = "/curriculum/studyCore/getLastStudySecond"
        const val MESSAGES = "/curriculum/curriculum/evaluateMessageList"
        const val ADD_MESSAGE = "/curriculum/curriculum/addCurriculumContentMessage"
        const val REPORT = "/curriculum/study/report"
        const val RECORD = "/curriculum/studyCore/addStudyRecord"
        const val FEEDBACK = "/curriculum/wechat-spport/submit-feedback"
    }
}
