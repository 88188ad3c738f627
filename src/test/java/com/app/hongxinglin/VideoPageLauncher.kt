/*
 * Opens the video page once under Robolectric and prints its state for a person to read, asserting
 * nothing. The codes come from the curriculumCode and contentCode system properties and are empty
 * when unset. The page is fully set up before the looper is pumped, so whatever its server calls
 * produce is shown before anything is read.
 */
package com.app.hongxinglin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.hongxinglin.ui.curriculum.activity.VideoContentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: runs the video page in its host, Robolectric, against the server that ApiConfig
 * names, and prints what it shows. See the README.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPageLauncher {
    @Test
    fun start() {
        val intent = Intent().putExtra("curriculumCode", System.getProperty("curriculumCode", ""))
            .putExtra("contentCode", System.getProperty("contentCode", ""))
        val activity = Robolectric.buildActivity(VideoContentActivity::class.java, intent).setup().get()
        // Fifty rounds of 100 ms. The real sleep gives background threads time to finish their
        // network calls, and idleFor advances the paused main looper and runs what they posted, so
        // about five seconds of each pass before reading.
        repeat(50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val binding = activity.binding
        println("标题: " + binding.tvTitle.text)
        for (i in 0 until binding.rvContents.childCount) {
            // Each row is cast straight to TextView, so a row of any other type ends the run with
            // a ClassCastException.
            val item = binding.rvContents.getChildAt(i) as TextView
            println("课程内容: " + item.text + if (item.isSelected) " (当前)" else "")
        }
        val messages = activity.findViewById<ViewGroup>(R.id.fl_discuss).getChildAt(0) as ViewGroup
        for (i in 0 until messages.childCount) println("讨论: " + (messages.getChildAt(i) as TextView).text)
        println("考试: " + if (binding.layoutExam.visibility == View.VISIBLE) binding.tvExamName.text else "不显示")
        println("播放: " + binding.superPlayerView.isPlaying + ", " + binding.superPlayerView.nowTime + " s")
        // This is true when the page closed itself, as the test shows it does when both codes are
        // empty.
        println("页面已关闭: " + activity.isFinishing)
    }
}
