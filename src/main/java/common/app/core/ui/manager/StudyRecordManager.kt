/*
 * Keeps the last progress report from the presenter in one shared instance, and sends it as a
 * study record when asked.
 */
package common.app.core.ui.manager

import android.content.Context
import com.app.hongxinglin.curriculumApi
import com.app.hongxinglin.onMain
import com.app.hongxinglin.ui.model.entity.StudyRecordParams

/** Keeps the latest progress report and saves it as a study record. */
class StudyRecordManager {
    /**
     * Volatile, so a report written on one thread is visible to saveRecord on another.
     */
    @Volatile
    private var record: StudyRecordParams? = null

    /** Takes a progress report: n whole intervals of s seconds of content r in curriculum c. */
    fun setLatestRecord(params: Map<String, Any>) {
        // Example: n 3 and s 2 give studySecond 6. A missing n or s throws on the cast.
        record = StudyRecordParams().apply {
            curriculumCode = params["c"] as String?
            contentCode = params["r"] as String?
            studySecond = params["n"] as Int * params["s"] as Int
        }
    }

    fun saveRecord(context: Context, upload: Boolean) {
        // With no report, nothing is sent. With upload false, the report is kept but not sent.
        val record = record ?: return
        if (upload) {
            context.curriculumApi.addStudyRecord(record).onMain({})
        }
    }

    companion object {
        private val instance = StudyRecordManager()

        fun getInstance() = instance
    }
}
