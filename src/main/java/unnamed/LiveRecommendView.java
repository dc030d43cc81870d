/*
 * Asks the server for recommended rooms as soon as the object is built, then offers the first one
 * in a prompt whose confirm button switches the current LiveModeView to that room. The loader's
 * loadData makes the request and loadOK gets its result. Nothing is shown when the list is empty,
 * when the view is no longer active by then, or when the first entry has no positive uid or is the
 * room already open.
 */
package unnamed;

import android.view.View;

import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.over.LiveOverBean;

import org.json.JSONObject;

/**
 * 推荐直播间：取一个推荐的房间，询问是否去看看，确定后切换过去
 */
public class LiveRecommendView {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;

    public LiveRecommendView(final LiveRoomActivity activity, final LiveModeView liveModeView) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return liveModeView.dataRepo.getOverRecommend(0, 0);
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveOverBean bean = (LiveOverBean) data;
                if (bean.recommendJsonArray == null || bean.recommendJsonArray.length() == 0 || !liveModeView.isActive()) {
                    return;
                }
                final JSONObject room = bean.recommendJsonArray.optJSONObject(0);
                // The entry's uid serves as the room id: it is compared with roomId and passed to
                // switchRoom with the source "recommend".
                if (room == null || room.optLong("uid") <= 0 || room.optLong("uid") == liveModeView.roomId) {
                    return;
                }
                new PromptDialog(activity, true, "为你推荐", room.optString("title"), "去看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveModeView.switchRoom(room.optLong("uid"), "recommend");
                    }
                }, true).show();
            }
        };
    }
}
