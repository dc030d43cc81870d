/*
 * Base activity that gives subclasses a fixed setup sequence, a background data-loading pipeline
 * with loading, empty and retry views, title-bar helpers, dialog tracking and login checks.
 * initActivityWithLayout or initActivityWithBinding first checks checkIntent, then calls the
 * onPrepare, onInitViews and onInitData hooks in order. loadDataThread runs getLoadData on
 * ThreadPool and posts the result through handler, which hands it to onResultReceived and
 * onDataLoaded on the handler's thread. Lifecycle callbacks feed analytics and ActivityStack, and
 * cleanup releases the event bus and dialogs once, when the activity is finishing or destroyed.
 */
package com.qk.lib.common.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bugtags.library.Bugtags;
import com.qk.lib.common.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ActivityStyler;
import unnamed.Analytics;
import unnamed.ChatNavigator2;
import unnamed.ActiveTimeTracker;
import unnamed.CommonOtherHelper;
import unnamed.DebugConfig;
import unnamed.DensityUtil;
import unnamed.EventMessage;
import unnamed.FollowApi;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PaymentRouter;
import unnamed.PromptDialog;
import unnamed.ThreadPool;
import unnamed.ToastUtil;
import unnamed.TopBarClickListener;
import unnamed.DefaultableResult;
import unnamed.StatsConfig;
import unnamed.ViewStateHelper;

/**
 * 基类Activity
 */
public class BaseActivity extends AppCompatActivity implements TopBarClickListener{
    public final String tag=getClass().getSimpleName();
    /**
     * Read only in setupStatusBar, where a value of 5 forces dark status-bar icons even when dark
     * is false.
     */
    public int mode=0;
    /**
     * Self reference for the anonymous listeners and inner tasks below, where a bare this would
     * mean the listener or the task.
     */
    public BaseActivity hostActivity=this;

    public LoadingDialog loadingDialog;
    /**
     * Created on the first addDialog; dismissDialogs cancels every entry and empties the list
     * during cleanup.
     */
    public List<Dialog> dialogs;

    public TextView titleView;

    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    public Map<String,Object> extras;

    /**
     * Copied once when the activity is constructed, so later changes to FollowApi.timeOffset do
     * not reach this instance.
     */
    public final long timeOffset= FollowApi.timeOffset;

    public long pageEnterTime;
    /**
     * interactive and busy are changed through the synchronized compare-and-set methods
     * setInteractiveIf and setBusyIf.
     */
    public boolean interactive=true;
    public boolean busy;

    /**
     * Cleared after the first full cleanup, so later calls from onPause or onDestroy do nothing.
     */
    public boolean needsCleanup=true;
    /**
     * Read by finish to choose the exit transition; finishWithoutAnimation clears it.
     */
    public boolean exitAnimated=true;

    public BaseActivity() {
        super();
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * activity; ResultDeliveryTask runs here, and exceptions from onHandleMessage are printed and
     * swallowed.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            try{
                onHandleMessage(msg);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Logger2.d(tag,"onCreate");
        // Portrait is locked only above API 26, that is from API 27 on.
        if(Build.VERSION.SDK_INT>26){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.white));
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.add(this);
    }

    /**
     * 第一次执行的回调
     */
    public boolean checkIntent(Intent intent){
        // Returning false stops initActivityWithLayout and initActivityWithBinding before any
        // content view is set or any hook runs.
        return true;
    }

    /**
     * 在初始化页面之前准备
     */
    public void onPrepare(){
    }

    /**
     * 初始化视图
     */
    public void onInitViews(){

    }

    /**
     * 按返回键回调
     */
    @Override
    public void onClickBack(boolean fromKey){
        // Default for both the hardware back key (fromKey true, from onKeyDown) and the loading
        // view's back button (fromKey false).
        finish();
    }

    public void onCleanup(){
    }

    /**
     * 初始化数据
     */
    public void onInitData(){
    }

    /**
     * 获取数据
     */
    public Object getLoadData(){
        // Runs on a ThreadPool thread from DataLoadTask; returning null or throwing leads to the
        // retry view, and a DefaultableResult that reports no data leads to the empty view.
        return null;
    }

    public void onResultReceived(Object result){
    }

    /**
     * 显示完成
     */
    public void onDataLoaded(Object result){

    }

    public void onVisitorMode(){
    }

    public void onHandleMessage(Message msg){

    }

    /**
     * 右上角按钮
     */
    @Override
    public void onClickTopRight(View v){
    }

    /**
     * 右上角第二个按钮
     */
    @Override
    public void onClickTopRight2(View v){
    }

    public void loadData2(View v){
        // Uses the activity-wide loading view when v is null, with image 0 and no texts.
        loadDataThread(v,false,0,null,null,null);
    }

    public void showEmptyHint(View parent,int imageRes,String text){
        showEmptyState(parent,imageRes,text,null,null);
    }

    public void showEmptyState(View parent,int imageRes,String text,String hint,View.OnClickListener listener){
        // Without a hint the empty view gets no click action; with a hint, a null listener is
        // replaced by a reload that first checks the network.
        if(TextUtils.isEmpty(hint)){
            ViewStateHelper.showEmpty(findLoadingView(parent),imageRes,text,null,null);
        }else{
            ViewStateHelper.showEmpty(findLoadingView(parent),imageRes,text,hint,listener==null?new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(ChatNavigator2.checkNetwork(hostActivity,true)){
                        // The reload passes a null listener, so if the data is empty again this
                        // default listener is installed once more.
                        loadDataThread(parent,false,imageRes,text,hint,null);
                    }else{
                        // A tap while offline switches to the retry view instead of reloading.
                        showRetryState(parent,imageRes,text,hint,null);
                    }
                }
            }:listener);
        }
    }

    public void loadDataWithLabel(View parent,final boolean visible,final int imageRes,final String label){
        loadDataThread(parent,visible,imageRes,label,null,null);
    }

    /**
     * 加载结果
     *
     */
    private class ResultDeliveryTask implements Runnable{
        Object result;

        /**
         * Picks the view state from the result: null gives the retry view, a DefaultableResult
         * whose isNoDate is true gives the empty view, and anything else goes to applyResult.
         */
        @Override
        public void run(){
            // 显示结果
            try{
                if(result!=null){
                    if(result instanceof DefaultableResult){
                        if(((DefaultableResult)result).isNoDate()){// 无数据提示
                            showEmptyState(host.view,host.resId,host.text,host.hint,host.listener);
                        }else{
                            applyResult(host.view,result,host.visible);
                        }
                    }else{
                        applyResult(host.view,result,host.visible);
                    }
                }else{// 重试点击
                    showRetryState(host.view,host.resId,host.text,host.hint,host.listener);
                }
            }catch(Exception e){
                e.printStackTrace();
                // A failure while applying the result shows its message in a dialog in debug
                // builds; otherwise it shows a toast and closes the activity.
                if(DebugConfig.debug){
                    new PromptDialog(hostActivity,true,"数据异常",e.getMessage(),"知道了").show();
                }else{
                    ToastUtil.show("数据异常");
                    finish();
                }
            }
            // onDataLoaded is called in every case, including a null result or a failure above,
            // and its own exceptions are swallowed.
            try{
                onDataLoaded(result);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Supplies the view, image, texts, listener and visible flag captured when loading
         * started.
         */
        private DataLoadTask host;

        public ResultDeliveryTask(DataLoadTask host,Object result){
            this.host=host;
            this.result=result;
        }

    }

    /**
     * 加载数据
     *
     */
    private class DataLoadTask implements Runnable{
        @Override
        public void run(){
            Object obj=null;
            // An exception from getLoadData leaves obj null, which ResultDeliveryTask treats as a
            // failed load.
            try{
                obj=getLoadData();
            }catch(Exception e){
                e.printStackTrace();
            }
            // Nothing is delivered once the activity is finishing; deliveries already posted are
            // dropped by removeCallbacksAndMessages in onDestroy.
            if(hostActivity!=null&&!hostActivity.isFinishing()){
                handler.post(new ResultDeliveryTask(this,obj));
            }
        }

        /**
         * Load parameters are kept so the empty and retry views can be shown with the same image
         * and texts.
         */
        View view;
        int resId;
        String text,hint;
        View.OnClickListener listener;
        boolean visible;

        public DataLoadTask(View v,int resId,String text,String hint,View.OnClickListener listener,boolean visible){
            this.view=v;
            this.resId=resId;
            this.text=text;
            this.hint=hint;
            this.listener=listener;
            this.visible=visible;
        }

    }

    /**
     * Hides the loading view only for DefaultableResult values; other result types leave it as it
     * is.
     */
    public void applyResult(View v,Object result,boolean visible){
        onResultReceived(result);
        if(result instanceof DefaultableResult){
            setLoadingVisible(v,visible);
        }
    }

    public final View findLoadingView(View v){
        // A null view searches the whole activity for in_loading; otherwise the search stays
        // inside v.
        return v==null?hostActivity.findViewById(R.id.in_loading):v.findViewById(R.id.in_loading);
    }

    public void showRetryState(View v,int imageRes,String text,String hint,View.OnClickListener listener){
        // The listener argument is not the click handler: a tap checks the network, then either
        // reloads with these same arguments or sets up this retry view again.
        ViewStateHelper.showLoadFailed(findLoadingView(v),new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(ChatNavigator2.checkNetwork(hostActivity,true)){
                    loadDataThread(v,false,imageRes,text,hint,listener);
                }else{
                    showRetryState(v,imageRes,text,hint,listener);
                }
            }
        });
    }

    public void setLoadingVisible(View v,boolean visible){
        ViewStateHelper.hideLoading(findLoadingView(v),visible);
    }

    public void closeLoading(View v){
        setLoadingVisible(v,false);
    }

    public void reportPageEnter(){
        // Reports pageEnterTime and StatsConfig.currentPage as they are at the call; onResume
        // calls this before it sets currentPage, so the page recorded is the previous one.
        StatsConfig.report("浏览","进入页面",getClass().getSimpleName(),pageEnterTime,"0",StatsConfig.currentPage);
    }

    public void reportPageExit(){
        StatsConfig.report("浏览","退出页面",getClass().getSimpleName(),pageEnterTime,"0",StatsConfig.currentPage);
    }

    /**
     * 统一收到 eventbus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onVisitorModeEvent(EventMessage msg){
        if(msg!=null){
           final String t=msg.type;
            // Reacts only to events of type is_visitor_mode whose data is false, and only after
            // registerEventBus or attachEventBus has registered the activity.
            if(t!=null&&t.equals("is_visitor_mode")){
                boolean p=(Boolean)msg.data;
                if(!p){
                    // Debug builds let exceptions from onVisitorMode propagate; other builds print
                    // and swallow them.
                    if(DebugConfig.debug){
                        onVisitorMode();
                    }else{
                        try{
                            onVisitorMode();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void registerEventBus(){
        // The isRegistered checks turn repeated register or unregister calls into no-ops.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
            Logger2.d(tag,"registerEventBus");
        }
    }

    public void unregisterEventBus(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
            Logger2.d(tag,"unregisterEventBus");
        }
    }

    public void addDialog(Dialog dialog){
        try{
            // 将弹出框加入到列表中
            if(!isFinishing()){
                if(dialogs==null){
                    dialogs=new ArrayList<Dialog>();
                }
                dialogs.add(dialog);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void removeDialog(Dialog dialog){
        try{
            if(dialogs!=null){
                dialogs.remove(dialog);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void dismissDialogs(){
        try{
            // The loading dialog is kept apart from the list and is dismissed rather than
            // cancelled.
            if(loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismissDialog();
            }
            if(dialogs!=null){
                for(Dialog d:dialogs){
                    if(d!=null){
                        d.cancel();
                    }
                }
                dialogs.clear();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 只执行一次：注销事件、关闭弹出框并回调 onCleanup
     */
    public synchronized void cleanup(){
        // The order is event bus off, dialogs closed, then the onCleanup hook; synchronized
        // together with the flag gives one full run even when both onPause and onDestroy call it.
        // In debug builds an exception from onCleanup skips clearing the flag, so the next call
        // runs all the steps again.
        if(needsCleanup){
            unregisterEventBus();
            dismissDialogs();
            if(DebugConfig.debug){
                Logger2.d(tag,"clean");
                onCleanup();
            }else{
                try{
                    onCleanup();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            needsCleanup=false;
        }
    }

    public long currentTimeWithOffset(){
        // Example: with timeOffset 2000 and a clock of 1,000,000 ms the result is 1,002,000.
        return System.currentTimeMillis()+timeOffset;
    }

    public void setupStatusBar(boolean dark){
        ActivityStyler.setTranslucentStatus(this);
        if(dark||mode==5){
            ActivityStyler.setDarkStatusIcons(this);
        }
        getStatusHeight();
    }

    public int getStatusHeight(){
        View v=findViewById(R.id.v_status);
        // Passes v_status, which can be null, to DensityUtil.applyStatusBarHeight and returns its
        // result.
        return DensityUtil.applyStatusBarHeight(v);
    }

    public void putExtra2(String n,Object v){
        if(extras==null){
            // Stays null until the first put.
            extras=new HashMap<String,Object>();
        }
        extras.put(n,v);
    }

    public Object getExtra(String n,Object defaultValue){
        // Returns defaultValue both for a missing key and for a key stored with null.
        if(extras!=null){
            Object o=extras.get(n);
            if(o!=null){
                return o;
            }
        }
        return defaultValue;
    }

    public TextView getTitleView(){
        // Cached after the first lookup that finds a view, and a null result is looked up again on
        // the next call; the search tries inside v_title first, then the whole activity, where a
        // failed cast is printed and the view is left null.
        if(titleView==null){
            View v=findViewById(R.id.v_title);
            if(v!=null){
                titleView=(TextView)v.findViewById(R.id.tv_title);
            }else{
                try{
                    titleView=((TextView)findViewById(R.id.tv_title));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return titleView;
    }

    public void setTitleVisible(boolean visible){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightRedPointVisible(v,visible);
    }

    public void setTitleIcon(int resId){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightTextSize(v,resId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Touch events go to Bugtags first; an IllegalStateException from either call is swallowed
        // and the event is reported as not consumed.
        try{
            Bugtags.onDispatchTouchEvent(this,ev);
            return super.dispatchTouchEvent(ev);
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
        return false;
    }

    public void setTitleSeparator(boolean visible){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightVisible(v,visible);
    }

    @Override
    public void setTitleColor(int color){
        TextView tv=getTitleView();
        if(tv!=null){
            tv.setTextColor(color);
        }
    }

    public void setTitleText(String s){
        TextView tv=getTitleView();
        if(tv!=null){
            // Null text is shown as an empty string.
            tv.setText(s==null?"":s);
        }
    }

    public void setTitleObject(Object obj){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightView(v,this,obj);
    }

    public void showProgressDialog(){
        // Every caller calls this when its work is done (BaseLoader.closeHttpDialog, after a
        // download or a failed save), so it closes the dialog like hideProgressDialog.
        if(loadingDialog!=null){
            loadingDialog.dismissDialog();
        }
    }

    public void hideProgressDialog(){
        if(loadingDialog!=null){
            loadingDialog.dismissDialog();
        }
    }

    public void showProgressDialogText(String hint){
        showProgressDialogWithText(hint,false);
    }

    public void showDefaultProgressDialog(){
        showProgressDialogWithText(null,false);
    }

    public void showProgressDialogWithText(final String hint,final boolean finishable){
        // Posts to the UI thread so background threads can call it; the LoadingDialog is created
        // on first use and then reused, and finishable goes to showDialog unchanged.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                try{
                    if(loadingDialog==null){
                        loadingDialog=new LoadingDialog(hostActivity);
                    }
                    loadingDialog.showDialog(hint,finishable);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void playExitAnimation(){
        overridePendingTransition(0,R.anim.common_out_to_right);
    }

    public void finishWithoutAnimation(){
        exitAnimated=false;
        finish();
    }

    public void openActivity(Class<?> intent){
        startActivity(new Intent(this,intent));
    }

    @Override
    public void onResume(){
        super.onResume();
        resumed=true;
        Logger2.d(tag,"onResume");
        // Marks this activity as current in ActivityStack on every resume.
        ActivityStack.setCurrent(this);
        CommonOtherHelper.onPageShow();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
        // 进入页面事件
        reportPageEnter();
        // Set after reportPageEnter, so the enter report carries the page shown before this one.
        StatsConfig.currentPage=getClass().getSimpleName();
    }

    @Override
    public void onPause(){
        super.onPause();
        resumed=false;
        Logger2.d(tag,"onPause");
        // Records when a page was last left.
        ActiveTimeTracker.lastActiveTime=System.currentTimeMillis();
        CommonOtherHelper.onPageHide();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
        // When finishing, cleanup runs here instead of waiting for onDestroy, which can come
        // later; the call in onDestroy then does nothing.
        if(isFinishing()){
            cleanup();
        }
        // 退出事件
        reportPageExit();
    }

    @Override
    public void onDestroy(){
        Logger2.d(tag,"onDestroy");
        // Drops queued messages and pending ResultDeliveryTask posts before cleanup, so no result
        // is delivered after destroy.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        cleanup();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Consumes the back key and routes it to onClickBack(true); other keys keep the default
        // handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onClickBack(true);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void finish(){
        // overridePendingTransition has to follow finish to change its exit transition; 0,0 turns
        // the animation off.
        super.finish();
        if(exitAnimated){
            playExitAnimation();
        }else{
            overridePendingTransition(0,0);
        }
    }

    public boolean enableInteractive(){
        return setInteractiveIf(true,true);
    }

    /**
     * Compare-and-set on the activity's monitor: sets interactive to newVal and returns true only
     * when it currently equals except. Example: starting from true, setInteractiveIf(true,false)
     * returns true and leaves false, and a second identical call returns false.
     */
    public synchronized boolean setInteractiveIf(boolean except,boolean newVal){
        if(interactive==except){
            interactive=newVal;
            return true;
        }
        return false;
    }

    public boolean enableBusy(){
        return setBusyIf(true,true);
    }

    /**
     * The same compare-and-set for busy: starting from false, setBusyIf(false,true) returns true
     * once and then false until busy is set back to false.
     */
    public synchronized boolean setBusyIf(boolean except,boolean newVal){
        if(busy==except){
            busy=newVal;
            return true;
        }
        return false;
    }

    public void initLoadingStatus(){
        // Status-bar styling applies only to layouts that contain v_title_and_status, with dark
        // icons when ActivityStyler reports support for them.
        if(findViewById(R.id.v_title_and_status)!=null){
            setupStatusBar(ActivityStyler.supportsDarkStatusIcons());
        }
        if(findViewById(R.id.v_loading_status)!=null){
            DensityUtil.applyStatusBarHeight(findViewById(R.id.v_loading_status));
            View back=findViewById(R.id.v_loading_back);
            if(back!=null){
                // The loading view's back button passes fromKey false to onClickBack.
                back.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        onClickBack(false);
                    }
                });
            }
        }
    }

    public void showTitle(){
        // Every showTitle overload passes an empty first text and ends in showTitleBar on v_title.
        showTitleWithSubtitle("",null,null);
    }

    public void showTitle(String text){
        showTitleWithSubtitle("",text,null);
    }

    public void showTitleWithData(String text,Object text2){
        showTitleWithSubtitle("",text,text2);
    }

    public void showTitleWithSubtitle(String text1,String text2,Object fun){
        showTitleBar(text1,text2,fun,null);
    }

    public void showTitleBar(String s1,String s2,Object s3,Object s4){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setupTitleBar(v,this,s1,s2,s3,s4);
    }

    public void setTitleBounds(int colorRes,RectF bounds,int backgroundRes){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightBackground(v,colorRes,bounds,backgroundRes);
    }

    public void setTitleBackgroundRes(int colorRes){
        View v=findViewById(R.id.v_title);
        ViewStateHelper.setTopRightTextColor(v,colorRes);
    }

    public void attachEventBus(){
        registerEventBus();
    }

    public void initActivityWithLayout(int res){
        // The order is fixed: the checkIntent gate, the content view (skipped for res 0),
        // onPrepare, the title lookup, onInitViews, status and loading setup, then onInitData;
        // getTitleView runs after setContentView so it can find and cache the title.
        if(!checkIntent(getIntent())){
            return;
        }
        if(res!=0){
            setContentView(res);
        }
        onPrepare();
        getTitleView();
        onInitViews();
        initLoadingStatus();
        // 加载数据
        onInitData();
    }

    public void initActivityWithBinding(ViewBinding binding){
        if(!checkIntent(getIntent())){
            return;
        }
        // A null binding skips setContentView but still runs every hook in the same order as
        // initActivityWithLayout.
        if(binding!=null){
            setContentView(binding.getRoot());
        }
        onPrepare();
        getTitleView();
        onInitViews();
        initLoadingStatus();
        // 加载数据
        onInitData();
    }

    public void showLoading(View v){
        ViewStateHelper.showPageLoading(findLoadingView(v));
    }

    public void showLoadingNet(View v){
        // Shows the retry view with no image and no texts.
        showRetryState(v,0,null,null,null);
    }

    public void showLoadingNothing(View v){
        // With a null hint the empty view has no click action.
        showEmptyState(v,0,null,null,null);
    }

    public void loadDataThread(final View v,final boolean visible,final int imageRes,final String text,final String hint,final View.OnClickListener listener){
        // 加载
        showLoading(v);
        // The loading view is shown on the calling thread before the work is queued; the result
        // comes back through handler as a ResultDeliveryTask.
        ThreadPool.execute(new DataLoadTask(v,imageRes,text,hint,listener,visible));
    }

    public boolean isVisitorMode(){
        return PaymentRouter.needLogin();
    }

    /**
     * 检测是否需要登陆
     *
     * @return 需要登陆
     */
    public boolean requireLoginSimple(View v,String loginCopywriting){
        return checkLoginAndTrack(v,loginCopywriting,null,null,null);
    }

    public boolean requireLoginWithListener(View v,String text,View.OnClickListener listener){
        return checkLoginAndTrack(v,text,listener,null,null);
    }

    public boolean requireLogin(View v,String text,View.OnClickListener listener,Map<String,String> parameters){
        // Only this overload sends an analytics event, touch_enter_login_page.
        return checkLoginAndTrack(v,text,listener,"touch_enter_login_page",parameters);
    }

    public boolean checkLoginAndTrack(View v,String text,View.OnClickListener listener,String trackEvent,Map<String,String> parameters){
        // Returns true when login is needed; in that case the tracking event, if named, is sent
        // with parameters when given, and the login dialog is shown with the text and listener.
        boolean visitorMode=isVisitorMode();
        if(visitorMode){
            if(!TextUtils.isEmpty(trackEvent)){
                if(parameters!=null){
                    Analytics.onEvent(trackEvent,parameters);
                }else{
                    Analytics.onEvent(trackEvent);
                }
            }
            PaymentRouter.showLoginDialog(hostActivity,v,text,listener);
        }
        return visitorMode;
    }

    public boolean requireUid(long userId){
        // A userId of 0 or less shows a toast, finishes the activity and returns false; for
        // example requireUid(0) does this.
        if(userId>0){
            return true;
        }else{
            // 出错了
            ToastUtil.show("uid不存在");
            finish();
            return false;
        }
    }

    @Override
    public Resources getResources(){
        Resources res=super.getResources();
        // Each call pushes a fresh default Configuration into the resources, so settings such as
        // font scale go back to their defaults (font scale 1.0) whatever the system value is.
        Configuration c=new Configuration();
        c.setToDefaults();
        res.updateConfiguration(c,res.getDisplayMetrics());
        return res;
    }
}
