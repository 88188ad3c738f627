/*
 * Lists the callbacks the presenter makes on its page: detail and sign results, starting playback,
 * messages and errors. ColumnSuggestPresenter makes these calls on the main thread.
 */
package common.app.core.ui.contract;

import com.app.hongxinglin.ui.model.LoadingMenu;
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean;
import com.app.hongxinglin.ui.model.entity.VideoPSignBean;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;

/**
 * What the curriculum presenter calls on its page.
 */
public interface CurriculumDetailView {

    void onGetCurriculumnDetail(CurriculumInfosBean bean);

    void onGetVideoPSign(VideoPSignBean videoPSignBean);

    void startPlayVideo(SuperPlayerModel model);

    void showMessage(String message);

    void onError(Throwable e);

    void onErrorNet(LoadingMenu menu);
}
