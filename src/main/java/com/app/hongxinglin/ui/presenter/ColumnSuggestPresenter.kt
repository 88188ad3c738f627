/*
 * Sits between the curriculum page and the server. Each method sends one request and reports its
 * result to the injected view on the main thread. Network errors always go to view.onError. Each
 * reply is judged by its code, except the video sign, which is passed on as it arrives.
 */
package com.app.hongxinglin.ui.presenter

import app.network.api.CurriculumApi
import com.app.hongxinglin.onMain
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import common.app.core.config.ApiConfig
import common.app.core.ui.contract.CurriculumDetailView
import common.app.core.ui.manager.StudyRecordManager
import retrofit2.Retrofit
import javax.inject.Inject

/** 课程详情与视频播放 */
class ColumnSuggestPresenter @Inject constructor(private val view: CurriculumDetailView, retrofit: Retrofit) {
    /**
     * Each presenter makes one service proxy from the shared Retrofit.
     */
    private val api = retrofit.create(CurriculumApi::class.java)

    fun getCurriculumDetail(curriculumCode: String) {
        api.getCurriculumDetail(mapOf("curriculumCode" to curriculumCode)).onMain({
            if (it.isSuccess) view.onGetCurriculumnDetail(it.data) else view.showMessage(it.msg)
        }, view::onError)
    }

    /**
     * The request goes to the full sign URL from ApiConfig, not to the API base URL.
     */
    fun getVideoPSign(fileId: String?) {
        api.getTcVideo(ApiConfig.getVideoSignUrl(), mapOf("fileId" to fileId))
            .onMain({ view.onGetVideoPSign(it.data) }, view::onError)
    }

    /** Plays the model only when the server allows this content. */
    fun checkPlayPermission(contentCode: String?, model: SuperPlayerModel, currCode: String) {
        // Only the success code of this reply decides whether the model plays; its data is never
        // read.
        api.getLastStudySecond(mapOf("contentCode" to contentCode, "curriculumCode" to currCode)).onMain({
            if (it.isSuccess) view.startPlayVideo(model) else view.showMessage(it.msg)
        }, view::onError)
    }

    /**
     * The report is stored in StudyRecordManager before it is sent, so it is kept even when the
     * request fails. The reply is ignored.
     */
    fun reportVideoTime(params: Map<String, Any>) {
        StudyRecordManager.getInstance().setLatestRecord(params)
        api.reportStudy(params).onMain({}, view::onError)
    }
}
