/*
 * Plays one item of a curriculum in a video player, with an exam block, a horizontal list of the
 * curriculum's other items and an embedded discussion list below it. initArgs reads the two codes,
 * initData adds the discussion fragment, and loadData asks the presenter for the curriculum
 * detail. onGetCurriculumnDetail picks the current item, fills the page and requests a video
 * signature. onGetVideoPSign then builds the player model and either plays at once or passes it to
 * the presenter's permission check. While a video plays, a coroutine reports progress on a timer,
 * and pause, end or destroy stop it.
 */
package com.app.hongxinglin.ui.curriculum.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.hongxinglin.R
import com.app.hongxinglin.databinding.AppActivityCurriculumVideoDetailBinding
import com.app.hongxinglin.ui.base.BaseAppActivity
import com.app.hongxinglin.ui.curriculum.adapter.ColumnDialogListItemType
import com.app.hongxinglin.ui.curriculum.fragment.DiscussListFragment
import com.app.hongxinglin.ui.dialog.IssueDialog
import com.app.hongxinglin.ui.dialog.ShareDialog
import com.app.hongxinglin.ui.model.LoadingMenu
import com.app.hongxinglin.ui.model.entity.CurriculumContentsBean
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean
import com.app.hongxinglin.ui.model.entity.VideoPSignBean
import com.app.hongxinglin.ui.presenter.ColumnSuggestPresenter
import com.app.hongxinglin.ui.webview.CommWebActivity
import com.app.hongxinglin.view.player.HxlSuperPlayerViewCallback
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId
import common.app.core.config.ApiConfig
import common.app.core.di.component.DaggerVideoActivityComponent
import common.app.core.ui.contract.CurriculumDetailView
import common.app.core.ui.listener.ColumnItemClickListener
import common.app.core.ui.manager.StudyRecordManager
import common.app.core.util.AppContext
import common.app.core.util.DeviceUtils
import common.app.core.util.ImageLoader
import common.app.core.util.ListSortUtils
import common.app.core.util.ListUtils
import common.app.core.util.RecyclerViewBinder
import common.mvp.core.di.component.AppComponent
import common.mvp.core.util.ActivityJumper
import common.mvp.core.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * 视频内容播放详情页
 */
class VideoContentActivity : BaseAppActivity<ColumnSuggestPresenter?>(), CurriculumDetailView, HxlSuperPlayerViewCallback{

    /**
     * 课程编码
     */
    private var currCode: String = ""

    /**
     * 课程内容编码
     */
    private var conCode: String = ""

    /**
     * 课程详情
     */
    private var curriculumInfo: CurriculumInfosBean? = null
    /**
     * The item of curriculumInfo whose contentCode equals conCode. It is set when the detail loads
     * and replaced when another item is tapped in the list, and sharing, signature handling and
     * the error retry all read it.
     */
    private var currentContent: CurriculumContentsBean? = null

    /**
     * 讨论列表
     */
    private var discussFragment: DiscussListFragment? = null

    /**
     * 定时上报观看
     */
    private var reportJob: Job? = null
    /**
     * Seconds between progress reports, also used as the divisor for the reported "n". At 2
     * seconds and a player time of 9, n is floor(9 / 2) = 4.
     */
    private var reportIntervalSeconds = 2

    /**
     * Assigned in initView(Bundle), and every other method reaches views through it, so it must be
     * set before any of them runs.
     */
    lateinit var binding : AppActivityCurriculumVideoDetailBinding

    override fun initArgs(bundle: Bundle?) {
        bundle?.run {
            // A missing key gives an empty code, as do missing extras, so the empty check below
            // sees it.
            currCode = getString("curriculumCode").orEmpty()
            conCode = getString("contentCode").orEmpty()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The page stops only when both codes are empty. With only conCode empty, the detail still
        // loads, but no item matches and the failure message shows there.
        if (TextUtils.isEmpty(currCode) && TextUtils.isEmpty(conCode)) {
            showMessage(getString(R.string.app_page_data_fetch_failed))
            finish()
            return
        }

        //加载课程讨论列表fragment
        discussFragment = DiscussListFragment.newInstance(currCode, 2,
            0, conCode)

        // The commit runs at once, so isAdded is already true when the detail callback and the
        // note button check it.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_discuss,discussFragment!!)
            .commitNowAllowingStateLoss()
    }

    /**
     * Sets the content view from the binding here, so the binding exists before initView(View) and
     * the click and player callbacks use it.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        binding = AppActivityCurriculumVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return 0
    }

    override fun loadData() {
        mPresenter?.getCurriculumDetail(currCode)
    }

    override fun onBackPressed() {
        // A false result from the player ends the press here. Only true lets the activity handle
        // it and close.
        if (!binding.superPlayerView.onBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> onBackPressed()
            R.id.btn_share -> showShareDialog()
            R.id.btn_post -> ActivityJumper.startActivity(UserFeedbackActivity::class.java)
            // The note input opens only while the discussion fragment is attached.
            R.id.tv_add_note -> if (discussFragment != null && discussFragment!!.isAdded) {
                discussFragment!!.showCommentInput()
            }
            R.id.btn_video_details -> {
                val intent = Intent(this, CommWebActivity::class.java)
                // The web page gets both the curriculum code and the content code of the item
                // playing now.
                intent.putExtra("url", "${ApiConfig.getWebBaseUrl()}videoDetails?code=$currCode&content=$conCode")
                startActivity(intent)
            }
        }
    }

    /**
     * Injection supplies mPresenter, which loadData and the callbacks call.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVideoActivityComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .build()
            .inject(this)
    }

    override fun initView(view: View?) {
        super.initView(view)

        setTitle(getString(R.string.app_label_vide_content))
        //防止屏幕休眠
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.titleBar.btnBack.setOnClickListener(this)
        binding.titleBar.btnPost.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.app_share_side_feedback, 0, 0, 0)
        binding.titleBar.btnPost.setOnClickListener(this)
        binding.titleBar.btnPost.setText("反馈")
        binding.titleBar.btnShare.visibility = View.VISIBLE
        binding.titleBar.btnShare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.app_share_side_share, 0, 0, 0)
        binding.titleBar.btnShare.setOnClickListener(this)
        binding.titleBar.btnShare.setText("分享")
        binding.superPlayerView.setPlayerViewCallback(this)
        binding.bottomBar.tvAddNote.setOnClickListener(this)
        binding.bottomBar.tvComment.setOnClickListener(this)
        binding.btnVideoDetails.setOnClickListener(this)
        // The note entry is hidden for the limited channel. The view passed in must not be null
        // here.
        if (DeviceUtils.LIMITED_CHANNEL == DeviceUtils.getChannel(view!!.context)) {
            binding.bottomBar.tvAddNote.visibility = View.GONE
        }
    }

    /**
     * 展示分享对话框
     */
    private fun showShareDialog() {
        // Until the detail has loaded and an item has matched, the share button does nothing.
        if (curriculumInfo == null || currentContent == null) {
            return
        }

        val shareDialog = ShareDialog(activity)
        shareDialog.setShareTitle(currentContent!!.contentName)
        // A relative path carrying both codes, with isExternal=1 added.
        shareDialog.setShareUrl("/specialDetails?code=$currCode&content=${conCode}&isExternal=1")
        shareDialog.setShareImage(curriculumInfo!!.curriculumCover)
        shareDialog.setShareDescription(getString(R.string.app_share_content_description))
        shareDialog.show()
    }

    override fun onGetVideoPSign(videoPSignBean: VideoPSignBean?) {
        // Signatures can arrive after the page starts closing or before the detail is set, and
        // both cases are dropped. onDestroy clears the two beans so that late replies fail this
        // check.
        if (videoPSignBean != null && !isFinishing && currentContent != null && curriculumInfo != null) {
            // Items with isTry equal to 1 play straight away. All others go to the presenter's
            // checkPlayPermission with the content code, the model and the curriculum code.
            videoPSignBean.isTry = currentContent!!.isTry == 1
            videoPSignBean.contentCode = currentContent!!.contentCode
            val model = SuperPlayerModel()
            model.appId = videoPSignBean.appID.toInt()
            model.videoId = SuperPlayerVideoId()
            model.videoId.fileId = videoPSignBean.fileID
            model.videoId.pSign = videoPSignBean.psign
            if (!videoPSignBean.isTry) {
                mPresenter!!.checkPlayPermission(
                    videoPSignBean.contentCode,
                    model,
                    currCode
                )
            } else {
                startPlayVideo(model)
            }
        }
    }

    override fun onGetCurriculumnDetail(bean: CurriculumInfosBean?) {
        if (bean == null) {
            showMessage(getString(R.string.app_page_data_fetch_failed))
            return
        }
        curriculumInfo = bean
        // A linear search that keeps the first item whose code equals conCode. currentContent is
        // not cleared first, so if nothing matches it keeps its earlier value, which is null on
        // the first load.
        curriculumInfo?.curriculumContents?.let {
            for (content in it) {
                if (content.contentCode == conCode) {
                    currentContent = content
                    break
                }
            }
        }
        if (currentContent == null || currentContent?.contentCode == null) {
            showMessage(getString(R.string.app_page_data_fetch_failed))
        } else {
            binding.tvTitle.setText(currentContent!!.contentName)
            // Only the first exam is shown. getOrNull(0) yields null for an empty or missing list.
            binding.tvExamName.setText(currentContent!!.examInfoList?.getOrNull(0)?.examName)
            ImageLoader.loadImage(
                binding.ivExam.context,
                currentContent!!.examInfoList?.getOrNull(0)?.examImg,binding.ivExam)
            // The exam block shows, once the detail has loaded, only for a signed curriculum whose
            // current content has at least one exam.
            val isContentSigned: Boolean = (curriculumInfo?.isSign == 1) && ListUtils.isNotEmpty(currentContent?.examInfoList)
            binding.layoutExam.visibility = if (isContentSigned) View.VISIBLE else View.GONE
            binding.tvExamTip.visibility = if (isContentSigned) View.VISIBLE else View.GONE

            //课程讨论列表
            if (discussFragment != null && discussFragment!!.isAdded) {
                discussFragment!!.setCurriculumInfo(curriculumInfo)
            }

            // The signature comes back in onGetVideoPSign, which builds the player model from it.
            mPresenter?.getVideoPSign(currentContent!!.contentFile)

            //课程列表
            showColumnClass()
        }
    }

    /**
     * Fills the horizontal item list and scrolls to the item that is playing.
     */
    private fun showColumnClass() {
        curriculumInfo?.curriculumContents?.let { contentList ->
            ListSortUtils.sort(contentList) {
                it.contentType != 3
            }
            // Stays -1 when no item matches, and then no scroll happens. For five items with
            // conCode at index 3, the list scrolls to 3.
            var position = -1
            contentList.forEachIndexed { index, curriculumContentsBean ->
                if (curriculumContentsBean.contentCode == conCode) {
                    position = index
                }
            }
            val adapter = mapOf(
                CurriculumContentsBean::class.java to
                    ColumnDialogListItemType(
                        this,
                        position,
                        object : ColumnItemClickListener {
                            override fun onItemClick(
                                itemView: View?,
                                item: Any?,
                                viewType: Int
                            ) {
                                item?.let {
                                    it as CurriculumContentsBean
                                    // Tapping the item that is already playing does nothing.
                                    if (it.contentCode == conCode) {
                                        return
                                    }
                                    // currentContent and conCode change before the signature
                                    // request, so onGetVideoPSign and the report loop use the new
                                    // item. The report loop reads conCode on each tick.
                                    currentContent = it
                                    conCode = it.contentCode
                                    binding.tvTitle.setText(currentContent!!.contentName)
                                    mPresenter?.getVideoPSign(it.contentFile)
                                    binding.rvContents.adapter?.notifyDataSetChanged()
                                    // The discussion list moves to the new item's code and
                                    // reloads.
                                    if (discussFragment != null && discussFragment?.isAdded == true) {
                                        discussFragment!!.setContentCode(conCode)
                                        discussFragment!!.refresh()
                                    }
                                }
                            }
                        }))
            // The map ties the item class to the item type that draws each row and handles taps.
            RecyclerViewBinder.bind(binding.rvContents, contentList, adapter, LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
            if (position > -1) {
                binding.rvContents.scrollToPosition(position)
            }
        }
    }

    override fun startPlayVideo(model: SuperPlayerModel?) {
        model?.run {
            // A cover without "http" in it gets the image base URL put in front. "img/a.jpg"
            // becomes the base plus "img/a.jpg", while a full https address stays as it is.
            if (curriculumInfo?.curriculumCover != null) {
                var imageUrl = curriculumInfo?.curriculumCover
                if (!imageUrl!!.contains("http")) {
                    imageUrl = AppContext.getInstance().getImageBaseUrl() + imageUrl
                }
                coverPictureUrl = imageUrl
            }
            binding.superPlayerView.playWithModel(this)
            // Reporting starts as soon as playback is requested, without waiting for the player's
            // own playing callback.
            onPlaying()
        }
    }

    /**
     * Fullscreen hides the title bar, the content area and the bottom bar, and
     * onStopFullScreenPlay shows them again.
     */
    override fun onStartFullScreenPlay() {
        binding.titleBar.root.visibility = View.GONE
        binding.layoutContent.visibility = View.GONE
        binding.bottomBar.root.visibility = View.GONE
    }

    override fun onStopFullScreenPlay() {
        binding.titleBar.root.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.VISIBLE
        binding.bottomBar.root.visibility = View.VISIBLE
    }

    /**
     * When the video ends, reporting stops until onPlaying starts it again.
     */
    override fun onPlayEnd() {
        cancelReportJob()
    }

    override fun onError(errCode: Int, reason: String?) {
        LogUtils.debug("VideoContentActivity", "视频播放错误码：$errCode,错误信息$reason")
        // "退出" closes this page. "重新播放" opens TcPlayerActivity with the current file id and title,
        // and this page stays open under it.
        IssueDialog(this).apply {
            setContentText(
                "哎呀视频播放出错了：$errCode,$reason,请点击【重新播放】尝试再次播放改视频"
            )
            setLeftText("退出")
            setOnLeftClickListener {
                finish()
            }
            setRightText("重新播放")
            setOnRightClickListener {
                val intent = Intent(this@VideoContentActivity, TcPlayerActivity::class.java)
                intent.putExtra("fileId", currentContent?.contentFile)
                intent.putExtra("title", currentContent?.contentName)
                startActivity(intent)

            }
            show()
        }
    }

    override fun onError(e: Throwable?) {
    }

    override fun onErrorNet(menu: LoadingMenu?) {
    }

    override fun onPlaying() {
        startReportVideoTime()
    }

    /**
     * A pause saves the study record and stops reporting. Playing again through onPlaying starts a
     * fresh loop.
     */
    override fun onPlayPause() {
        StudyRecordManager.getInstance().saveRecord(this, true)
        cancelReportJob()
    }

    /**
     * 定时上报观看进度
     */
    private fun startReportVideoTime() {
        // Cancelling first keeps at most one report loop running, even when onPlaying is called
        // twice.
        cancelReportJob()
        // The scope is new and not tied to the activity's lifecycle, so only cancelReportJob stops
        // the loop. onDestroy calls it for that reason.
        reportJob = CoroutineScope(Dispatchers.IO).launch {
            // The loop ends once the job is cancelled, which cancelReportJob does. It reads its own
            // state, as it may start before reportJob is set.
            while (isActive) {
                // The first report goes out one interval after the start, not right away.
                delay((reportIntervalSeconds * 1000).toLong())
                val params = HashMap<String, Any>()
                // The player time is divided into whole intervals, so a time of 7 with an interval
                // of 2 sends 3.
                params["n"] =
                    floor(binding.superPlayerView.nowTime.toDouble() / reportIntervalSeconds).toInt()
                params["s"] = reportIntervalSeconds
                params["r"] = conCode
                params["c"] = currCode
                // The user id comes from the shared app context on each tick.
                params["u"] = AppContext.getInstance().getUserInfo().puid
                LogUtils.debug("reportVideoTime", params.toString())
                mPresenter?.reportVideoTime(params)
            }
        }
    }

    private fun cancelReportJob() {
        reportJob?.cancel()
        reportJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the report loop from calling the presenter after the page is gone.
        cancelReportJob()
        currentContent = null
        curriculumInfo = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are also passed on to the player view, along with the request code.
        binding.superPlayerView.onRequestPermissionsResult(requestCode, grantResults)
    }

}
