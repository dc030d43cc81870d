/*
 * Singleton repository that fetches home-page live-stream data for the current user,
 * MyInfo.getUid(). Each method builds a URL with ApiUrls, parses the response through
 * ResponseParser into an ApiResult or bean, and returns null, false or 0 when the request or a
 * read fails. getHomeLivePage also calls getRankList for types 0 and 1. preloadHomePage runs a
 * type-0 page request on ThreadPool and keeps a non-empty result in homeLivePage.
 */
package unnamed;

import com.qk.flag.bean.UserBean;
import com.qk.flag.gson.LiveInfoBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.home.HomeLivePageBean;
import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeLiveRepository extends BaseManager {
    /**
     * Within this class only preloadHomePage assigns it, and only with a page that loaded and is
     * not marked empty. It stays null until then.
     */
    public HomeLivePageBean homeLivePage;

    public static HomeLiveRepository instance;

    public synchronized static HomeLiveRepository getInstance() {
        if (instance == null) {
            instance = new HomeLiveRepository();
        }
        return instance;
    }

    @Override
    public void reset() {}

    public boolean hasLiveRoom() {
        String url = ApiUrls.getHasLiveUrl(MyInfo.getUid());
        ApiResult resultBean = new ApiResult();
        if (ResponseParser.parse(resultBean, url, true)) {
            try {
                // A missing or non-boolean "has_live" throws JSONException, which is printed and
                // turns into false. A failed request gives the same false.
                return resultBean.getData().getBoolean("has_live");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public LiveInfoBean getMyLiveInfo() {
        LiveInfoBean infoBean = ResponseParser.parseBean(LiveInfoBean.class, ApiUrls.getLiveInfoUrl(MyInfo.getUid()), true);
        // A bean that parsed but reports !isOK() is treated as a failure, so callers get null both
        // for a failed load and for an error response.
        if (infoBean == null || !infoBean.isOK()) {
            return null;
        }

        return infoBean;
    }

    /**
     * Types 0 and 1 also fetch the rank list, with no error prompt. Type 0 counts as empty when it has no
     * typeList; other types use checkNoData. Returns null on a load or read failure.
     */
    public HomeLivePageBean getHomeLivePage(int type, boolean isCache) {
        // The third argument is false here and true in getLiveList; this choice selects which URL
        // ApiUrls builds for the same uid and type.
        String url = ApiUrls.getHomeLiveUrl(MyInfo.getUid(), type, false);
        HomeLivePageBean resultBean = new HomeLivePageBean();
        if (ResponseParser.parse(resultBean, url, isCache)) {
            try {
                resultBean.readData();
                // The rank list is a second request made before this method returns. If it fails,
                // rankList is null but the page is still returned.
                if (type == 0 || type == 1) {
                    resultBean.rankList = getRankList();
                }
                // For example, type 0 with a null or empty typeList is marked empty whatever else
                // it holds. Type 2 is marked empty only when checkNoData() is true.
                if (type == 0) {
                    if (null == resultBean.typeList || resultBean.typeList.isEmpty()) {
                        resultBean.setNoDate(true);
                    }
                } else if (resultBean.checkNoData()) {
                    resultBean.setNoDate(true);
                }
                return resultBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public long getAnchorId(int typeId) {
        String url = ApiUrls.getAnchorIdUrl(MyInfo.getUid(), typeId);
        ApiResult resultBean = new ApiResult();
        if (ResponseParser.parse(resultBean, url, true)) {
            try {
                // A missing "anchor_id" gives 0, which is the same value as a failed request.
                return resultBean.getData().getLong("anchor_id");
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public void preloadHomePage() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Goes through getInstance and passes isCache false. The result is stored only
                // when it is non-null and not marked empty, so an earlier good page is kept.
                HomeLivePageBean pageBean = HomeLiveRepository.getInstance().getHomeLivePage(0, false);
                if (null != pageBean && !pageBean.isNoDate()) {
                    homeLivePage = pageBean;
                }
            }
        });
    }

    public BaseList<LiveListBean> getLiveList(int typeId) {
        String url = ApiUrls.getHomeLiveUrl(MyInfo.getUid(), typeId, true);
        ApiResult resultBean = new ApiResult();
        if (ResponseParser.parse(resultBean, url, true)) {
            JSONObject data = resultBean.getData();
            BaseList<LiveListBean> list = LiveListBean.getList(data, "live_list");
            // Only type 1 copies "live_num" into the list index. optInt gives 0 when the key is
            // absent.
            if (typeId == 1) {
                int liveNum = data.optInt("live_num");
                list.setIndex(liveNum);
            }
            return list;
        }
        return null;
    }

    /**
     * No error prompt. The result code and error of the response are copied onto the list.
     */
    public BaseList<UserBean> getRankList(){
        String url = ApiUrls.getRankListUrl(MyInfo.getUid());
        ApiResult resultBean = new ApiResult();
        // If parsing fails the method returns null. getHomeLivePage stores that null in rankList
        // as is.
        if(ResponseParser.parse(resultBean,url,false)){
            BaseList<UserBean> baseList = UserBean.getUserList(resultBean.getData(),"rank_list");
            baseList.setData(resultBean.getRC(),resultBean.getError(),null);
            return baseList;
        }
        return null;
    }


}
