/*
 * Builds the playback screen for one title in a VideoView owned by the host. It takes the title
 * handed over through App.bean, splits its play data into routes and episodes, shows them in two
 * horizontal lists and plays the chosen episode. Shared state drives every path: selection (the
 * route), selectionNum (the episode) and gatherList (the current route's episodes). List taps, the
 * picker dialog, auto-advance, history restore and a newly picked search result all set that state
 * and end in filter or playEpisode. playEpisode passes each configured parser entry to
 * handleJiexi, which either plays a built URL at once or has the presenter resolve one that comes
 * back through onParsed. A danmaku overlay is requested for each episode and rebuilt in onSuccess,
 * and progress is written to history on pause and read back on start.
 */
package com.dalsator.video_yygs.Activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.anythink.basead.i.g;
import com.dalsator.video_yygs.Adapter.PlayNumAdapter;
import com.dalsator.video_yygs.Adapter.PlayptAdapter;
import com.dalsator.video_yygs.App;
import com.dalsator.video_yygs.Base.BaseFrgment;
import com.dalsator.video_yygs.Bean.DetailBean;
import com.dalsator.video_yygs.Bean.EpisodeBean;
import com.dalsator.video_yygs.Bean.FavoriteItem;
import com.dalsator.video_yygs.Bean.HistoryBean;
import com.dalsator.video_yygs.Bean.InfoBean;
import com.dalsator.video_yygs.Bean.InitModel;
import com.dalsator.video_yygs.Interface.OnClickDetailItemListener;
import com.dalsator.video_yygs.Interface.OnClickItemListener;
import com.dalsator.video_yygs.Interface.OnStrInterCallBack;
import com.dalsator.video_yygs.MVP.PublicPersenter;
import com.dalsator.video_yygs.MVP.PublicView;
import com.dalsator.video_yygs.R;
import com.dalsator.video_yygs.Util.DanmakuConverter;
import com.dalsator.video_yygs.Util.EpisodeParser;
import com.dalsator.video_yygs.Util.HistoryStore;
import com.dalsator.video_yygs.Util.PermissionHelper;
import com.dalsator.video_yygs.Util.FavoriteStore;
import com.dalsator.video_yygs.Util.EmptyChecks;
import com.dalsator.video_yygs.Util.ToastHelper;
import com.dalsator.video_yygs.Util.JsonCache;
import com.dalsator.video_yygs.Util.ProxyDetector;
import com.dalsator.video_yygs.View.AdItemView;
import com.dalsator.video_yygs.View.MyDanmakuView;
import com.dalsator.video_yygs.View.gl.GlRenderViewFactory;
import com.nesp.android.cling.CastConfig;
import com.ylx.media3.Media3PlayerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videocontroller.Interface.OnNextListener;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.a;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Serves as the presenter's view and as the search dialog's detail listener, so loading, parse,
 * danmaku and search-result callbacks from both land in this class.
 */
public class PlayerFragment extends BaseFrgment implements PublicView , OnClickDetailItemListener {

    @BindView(R.id.ad)
    AdItemView ad;
    public StandardVideoController controller;
    public PublicPersenter presenter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.itd)
    TextView itd;
    @BindView(R.id.ru)
    TextView ru;
    @BindView(R.id.player)
    TextView player;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.route)
    LinearLayout route;
    @BindView(R.id.rus)
    LinearLayout rus;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.download)
    LinearLayout download;
    @BindView(R.id.share)
    LinearLayout share;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.screen)
    LinearLayout screen;
    @BindView(R.id.recyclerNum)
    RecyclerView recyclerNum;
    @BindView(R.id.selectNum)
    TextView selectNum;
    public PlayptAdapter adapter;
    public PlayNumAdapter num;
    /**
     * Index into routeList of the playing route; playEpisode resets it to 0 when it points past
     * the end.
     */
    public int selection;
    public MyDanmakuView danmaku;
    /**
     * Zero-based index of the playing episode within gatherList; history stores it plus one and
     * the title shows it plus one.
     */
    public int selectionNum;
    public VideoView videoView;
    /**
     * Routes parsed from bean by initRoute; each holds its own episode list and a click flag read
     * by the route adapter.
     */
    public List<EpisodeBean> routeList;
    /**
     * Static, so these hold whatever the most recently opened title set, across all instances.
     */
    public static String cjUrl;
    public static int vodId;
    /**
     * Episodes of the selected route only; this is the list behind the episode adapter and the
     * picker dialog. Route changes clear and refill it in place, so the adapter always holds the
     * same list object.
     */
    public List<EpisodeBean.GatherListBean> gatherList = new ArrayList<>();
    public DetailBean.ListBean bean;
    /**
     * Resume point in seconds, where zero means start fresh; playUrl and the danmaku seek multiply
     * it by 1000, so 125 seeks to 125000 ms.
     */
    public long currentPlayPosition;

    public SelectNumFragment selectNumFragment = new SelectNumFragment();
    public SearchFragment searchDialogFragment = new SearchFragment();
    /**
     * Format string whose single %s receives the title name before it goes to the share dialog.
     */
    public String shareText = "我正在观看 %s\uD83C\uDF7F\uD83D\uDCFA 提供最新热门电影和电视剧，画质清晰，内容丰富。无需付费，随时随地畅享影视盛宴。快来下载一起观看吧！\uD83D\uDC49  #免费影视 #高清观影";
    public ImageView danmuIcon;
    public TextView danmuText;
    /**
     * Milliseconds used by all three throttles: episode picks, searches and route switches.
     */
    public static final long clickInterval = 3000L;

    @SuppressLint("UnsafeOptInUsageError")
    public SubtitleView subtitleView;
    /**
     * Cleared for clickInterval after an episode pick, so a second pick within 3 s from either the
     * inline list or the dialog only shows a toast.
     */
    public boolean canPick = true;
    public boolean canSearch = true;

    /**
     * Hold the danmaku payload at each parse stage so onDestroy can clear them.
     */
    public JSONObject json;
    public JSONArray jsonArray;
    public JSONArray convertedArray;

    /**
     * Keeps views owned by the host, so playback is not tied to this fragment's layout; the
     * subtitle view passed here is replaced by a new one in initView.
     */
    @OptIn(markerClass = UnstableApi.class)
    public PlayerFragment(VideoView video, ImageView icon, TextView label, SubtitleView subtitle) {
        videoView = video;
        danmuIcon = icon;
        danmuText = label;
        subtitleView = subtitle;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_player;
    }

    /**
     * initView runs before the title is read, because restoreHistory ends in playEpisode, which
     * needs the controller and the danmaku view. App.bean is copied and then set to null, so each
     * handoff is used once; cjUrl and vodId are copied to static fields first.
     */
    @Override
    public void initData() {
        VodControlView.H = (Integer) a.c(context, a.b, 0);
        VodControlView.G = (Integer) a.c(context, a.a, 0);

        presenter = new PublicPersenter(this, context);
        initView();
        bean = App.bean;
        cjUrl = bean.getCjUrl();
        vodId = bean.getVod_id();
        App.bean = null;
        name.setText(bean.getVod_name());
        text.setText(bean.getVod_year() + "·" + bean.getVod_area() + "·" + bean.getVod_lang());
        // initRoute must come before restoreHistory, which reads routeList and the two adapters
        // that initRoute creates.
        initRoute();
        ru.setText(bean.getVod_douban_score());
        restoreHistory();
    }

    /**
     * Dispatches every bound button by view id; the ads id does nothing, and any id without its
     * own case falls through to a "not open yet" toast.
     */
    @OnClick({R.id.xl, R.id.rus, R.id.ads, R.id.itd, R.id.route, R.id.collect, R.id.share, R.id.download, R.id.screen, R.id.player, R.id.selectNum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ads:
                break;
            case R.id.collect:
                new FavoriteStore(context).add(new FavoriteItem(bean.getVod_pic(), bean.getVod_name(),
                        bean.getVod_actor(),
                        bean.getVod_remarks(),
                        bean.getVod_year(), bean.getCjUrl(), bean.getVod_id()));
                showToast("收藏成功！");

                break;
            case R.id.download:
                requestStoragePermission();
                break;
            case R.id.itd:
                IntroduceFragment introduceFragment = new IntroduceFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                introduceFragment.setArguments(bundle);
                introduceFragment.show(getChildFragmentManager(), "");
                break;
            // Swaps Media3 and Ijk and replays the same episode from the saved second. The button
            // stays disabled for 10 s, and handleJiexi only changes the factory while it is
            // enabled, so a parser entry cannot override the user's choice during the reload. Any
            // other factory type is kept and the episode simply replays.
            case R.id.player:
                videoView.pause();
                player.setEnabled(false);
                // Stored in seconds so playUrl can seek back to the same point after the reload.
                currentPlayPosition = videoView.getCurrentPosition() / 1000;
                if (videoView.getmPlayerFactory() instanceof Media3PlayerFactory) {
                    videoView.setPlayerFactory(new IjkPlayerFactory());
                    player.setText("播放器:Ijk 切换>");
                } else if (videoView.getmPlayerFactory() instanceof IjkPlayerFactory) {
                    videoView.setPlayerFactory(new Media3PlayerFactory());
                    player.setText("播放器:Exo 切换>");
                }
                playEpisode();
                new Handler().postDelayed(this::enablePlayer, 10000);
                break;
            case R.id.screen:
                castScreen();
                break;
            case R.id.selectNum:
                showSelectNum(1);
                break;
            case R.id.share:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle shareArgs = new Bundle();
                shareArgs.putString("txt", String.format(shareText, bean.getVod_name()));
                shareDialogFragment.setArguments(shareArgs);
                shareDialogFragment.show(getChildFragmentManager(), "");
                break;
            // Opens the route dialog with the same routeList and the same time-throttled listener
            // as the inline route list.
            case R.id.xl:
                ResourceFragment resourceFragment = new ResourceFragment();
                resourceFragment.routeList = routeList;
                resourceFragment.onClickItemListener = routeClickListener;
                resourceFragment.show(getChildFragmentManager(), "resourceFragment");
                break;
            // Despite its id, this button opens search, throttled by canSearch.
            case R.id.route:
                showSearch(1);
                break;
            default:
                showToast("暂未开放");
                break;
        }
    }

    /**
     * Publishes the current URL to CastConfig before pausing, so the cast dialog receives what was
     * playing.
     */
    public final void showScreenCast() {
        CastConfig.playUrl = videoView.getmUrl();
        videoView.pause();
        new ScreenFragment().show(getChildFragmentManager(), "");
    }

    public final void enablePlayer() {
        player.setEnabled(true);
    }

    /**
     * When videoView.e() is true, portrait orientation is requested and videoView.h() runs, and
     * the cast dialog opens 300 ms later through showScreenCast; otherwise the same cast steps run
     * at once.
     */
    public void castScreen() {
        if (videoView.e()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.h();
            new Handler().postDelayed(this::showScreenCast, 300);
        } else {
            CastConfig.playUrl = videoView.getmUrl();
            videoView.pause();
            new ScreenFragment().show(getChildFragmentManager(), "");
        }
    }


    /**
     * Any presenter failure clears the loading state through dismiss and logs the message; no
     * retry is made here.
     */
    @Override
    public void onError(Throwable throwable) {
        dismiss();
        Log.e("onError", "解析失败：：" + throwable.getMessage());
        videoView.b();
    }

    /**
     * Only type 3, the danmaku request made in loadDanmu, is handled. On a new thread the overlay
     * is stopped and released, and the "danmuku" array is converted by DanmakuConverter. The
     * result is turned back into JSON bytes and fed to a fresh parser to restart the overlay.
     * OutOfMemoryError and other exceptions are both caught, so a bad payload ends the thread
     * without crashing the app.
     */
    @Override
    public void onSuccess(String s, int type) {
        if (type == 3) {
            new Thread(() -> {
                try {
                    danmaku.stopDanmaku();
                    danmaku.release();
                    json = JSON.parseObject(s);
                    jsonArray = json.getJSONArray("danmuku");
                    Log.e("danmu", "开始: " + jsonArray.size());
                    convertedArray = DanmakuConverter.convert(jsonArray);
                    Log.e("danmu", "结束: " + convertedArray.size());

                    danmaku.startDanmaku(danmaku.createParser(new ByteArrayInputStream(convertedArray.toJSONString().getBytes())));
                } catch (OutOfMemoryError e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                    });
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                    });
                }
            }).start();
        }
    }

    /**
     * Shows a toast and returns early while a proxy or VPN is detected. Otherwise it builds the
     * danmaku view from stored text size, line count and speed (defaults 17, 5 and 0.5). It then
     * matches the host's icon and label to the stored on/off flag and attaches a new controller
     * and subtitle view to the video view.
     */
    @OptIn(markerClass = UnstableApi.class)
    public void initView() {
        if (ProxyDetector.isProxyEnabled(context)) {
            ToastHelper.show(context, "请关闭代理或VPN...");
            return;
        }
        danmaku = new MyDanmakuView(context);
        danmaku.setDanmuTextSize((Integer) a.c(context, "ztsize", 17));
        danmaku.setMaxLines((Integer) a.c(context, "qysize", 5));
        danmaku.setSpeed((Float) a.c(context, "qyspeed", 0.5f));
        if ((Boolean) a.c(context, "danmu", true)) {
            danmaku.show();
            danmuText.setVisibility(View.VISIBLE);
            danmuIcon.setImageResource(R.mipmap.danmus);
        } else {
            danmaku.hide();
            danmuText.setVisibility(View.GONE);
            danmuIcon.setImageResource(R.mipmap.danmu);
        }

        controller = new StandardVideoController(context);

        subtitleView = new SubtitleView(context);
        videoView.setVideoController(controller);
        controller.h(danmaku);

        controller.addView(subtitleView);

        // Controller callbacks: a plays the next episode and b toggles danmaku visibility. c
        // handles the controller's episode, route and cast buttons, d re-reads the danmaku
        // settings after they change, and e opens the danmaku editor.
        controller.setNextListener(new OnNextListener() {
            @Override
            public void a() {
                playbackFinished();
            }

            @Override
            public void b(ImageView image, TextView text) {
                if (danmaku.isShown()) {
                    danmaku.hide();
                    text.setVisibility(View.GONE);
                    image.setImageResource(R.mipmap.dmss);
                    // Storing the flag makes initView start in the same visibility next time.
                    a.e(context, "danmu", false);
                } else {
                    danmaku.show();
                    image.setImageResource(R.mipmap.dms);
                    text.setVisibility(View.VISIBLE);
                    a.e(context, "danmu", true);
                }
            }

            @Override
            public void c(View v) {
                // These ids belong to the controller library's own layout, so they come from its R
                // class, not the app's.
                if (v.getId() == com.qilin.fox.R.id.xj) {
                    showSelectNum(2);
                } else if (v.getId() == com.qilin.fox.R.id.bfy) {
                    ResourceFragment resourceFragment = new ResourceFragment();
                    resourceFragment.routeList = routeList;
                    resourceFragment.onClickItemListener = routeClickListener;
                    resourceFragment.show(getChildFragmentManager(), "resourceFragment");
                } else if (v.getId() == com.qilin.fox.R.id.screens) {
                    castScreen();
                }
            }

            @Override
            public void d() {

                danmaku.setDanmuTextSize((Integer) a.c(context, "ztsize", 17));
                danmaku.setMaxLines((Integer) a.c(context, "qysize", 5));
                danmaku.setSpeed((Float) a.c(context, "qyspeed", 0.5f));
            }

            @Override
            public void e() {
                showEditor();
            }
        });



        controller.P(" ", false);
        // Play states are compared as raw numbers. 5 plays the next episode, and 2 seeks the
        // danmaku to the resume point and appends the video size to the title. 100 copies the
        // playback speed to the danmaku, and -2 falls back to Ijk.
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void a(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("onPlayStateChanged", playState + " " + videoView.getSpeed());
                if (playState == 5) {
                    playbackFinished();
                } else if (playState == 2) {
                    if (currentPlayPosition != 0) {
                        // The overlay can only seek once its parser is prepared; until then the
                        // seek is skipped.
                        if (danmaku != null && danmaku.prepared) {
                            danmaku.seekTo(currentPlayPosition * 1000);
                        }
                    }
                    controller.setTitleView(controller.getTitleView() + "     " + videoView.getVideoSize()[0] + "x" + videoView.getVideoSize()[1]);


                } else if (playState == 100) {
                    danmaku.setSpeed(videoView.getSpeed());
                } else if (playState == -2) {
                    // The Exo player failed: fall back to Ijk and reload the episode
                    Log.e("onPlayStateChanged", "STATE_ERROR_EXO");
                    // Disabling the button for 10 s also keeps handleJiexi from switching the
                    // factory back while the episode reloads.
                    player.setEnabled(false);
                    new Handler().postDelayed(() -> player.setEnabled(true), 10000);
                    videoView.setPlayerFactory(new IjkPlayerFactory());
                    updatePlayerLabel();
                    playEpisode();
                }
            }
        });

    }

    /**
     * Resets the resume point so the next episode starts from zero. With 10 episodes and
     * selectionNum 8, it moves to 9 and plays; at 9 it only shows a "no next episode" toast.
     */
    public void playbackFinished() {
        currentPlayPosition = 0;
        if (ProxyDetector.isProxyEnabled(context)) {
            ToastHelper.show(context, "请关闭代理或VPN...");
            return;
        }
        int size = routeList.get(selection).getGatherList().size();
        // selectionNum is advanced only when a next episode exists.
        if (selectionNum + 1 < size) {
            selectionNum++;
            filter();
        } else {
            showToast("没有下一集了！");
        }
    }

    /**
     * Marks route selection as clicked and, in every route, marks the episode at selectionNum. It
     * then refreshes both lists and plays. Because every route marks the same index, switching
     * routes keeps the same episode number highlighted.
     */
    public void filter() {
        for (int i = 0; i < routeList.size(); i++) {
            routeList.get(i).setIsclick(selection == i);
            for (int j = 0; j < routeList.get(i).getGatherList().size(); j++) {
                routeList.get(i).getGatherList().get(j).setIsclick(selectionNum == j);
            }
        }
        adapter.notifyDataSetChanged();
        num.notifyDataSetChanged();

        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.w();
        }
        playEpisode();
    }

    /**
     * Clamps both indices and lets each parser entry from InitModel act through handleJiexi. It
     * then applies the GL render factory for the route named by the shading setting and requests
     * danmaku. Finally it plays the raw episode URL, but only if no entry took over playback.
     */
    public void playEpisode() {


        if (ProxyDetector.isProxyEnabled(context)) {
            ToastHelper.show(context, "请关闭代理或VPN...");
            return;
        }

        videoView.w();
        if (EmptyChecks.isEmptyList(routeList)) return;

        // Cleared by a matching parser entry, which then plays the episode itself
        loadState = true;

        // Out-of-range indices fall back to the first route or episode; for example, selectionNum
        // 12 on an 8-episode route becomes 0 and episode 0 is marked.
        if (selection > routeList.size() - 1) {
            selection = 0;
        }

        if (selectionNum > routeList.get(selection).getGatherList().size() - 1) {
            selectionNum = 0;
            gatherList.get(0).setIsclick(true);
            num.notifyDataSetChanged();
        }

        recyclerNum.scrollToPosition(selectionNum);


        // Without init data no URL can be resolved, so the presenter is asked to reload info and
        // the activity closes.
        if (InitModel.getInstance().getInfoBean() != null && InitModel.getInstance().getInfoBean().getData() != null) {
            InitModel.getInstance().getInfoBean().getData().getJiexiDataList().forEach(this::handleJiexi);
        } else {
            showToast("数据获取失败,请重试！");
            presenter.requestInfo(323L);
            getActivity().finish();
            return;
        }
        String str = InitModel.getInstance().getInfoData().getShadingLayer();
        if (!EmptyChecks.isEmpty(str)) {
            // Only an exact class-title match sets the GL render factory; other routes keep
            // whatever factory is already set.
            if (routeList.get(selection).getClassTitle().equals(str)) {
                videoView.setRenderViewFactory(new GlRenderViewFactory());
            }
        }

        loadDanmu();
        // Still true when no entry matched, or when a matching non-direct entry had an empty
        // parser URL.
        if (loadState)
            playUrl(routeList.get(selection).getGatherList().get(selectionNum).getUrl(), "");
    }

    /**
     * Parses routes from bean and saves them as JSON through JsonCache. It marks route 0 and its
     * episode at selectionNum, or episode 0 if that index throws. It then creates both adapters
     * and fills gatherList with route 0's episodes. If parsing yields nothing, it returns before
     * any adapter exists.
     */
    public void initRoute() {
        routeList = EpisodeParser.parse(bean);

        if (EmptyChecks.isEmptyList(routeList)) {
            return;
        }
        JsonCache.save(JSON.toJSONString(routeList));

        try {
            routeList.get(0).setIsclick(true);
            routeList.get(0).getGatherList().get(selectionNum).setIsclick(true);
        } catch (Exception e) {
            routeList.get(0).setIsclick(true);
            routeList.get(0).getGatherList().get(0).setIsclick(true);
        }

        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerNum.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new PlayptAdapter(context, routeList);
        recycler.setAdapter(adapter);
        num = new PlayNumAdapter(context, gatherList);
        recyclerNum.setAdapter(num);
        if (!EmptyChecks.isEmptyList(routeList)) {
            if (!EmptyChecks.isEmptyList(routeList.get(0).getGatherList())) {
                // Appends rather than replaces, so callers that reload a title must clear
                // gatherList first.
                gatherList.addAll(routeList.get(0).getGatherList());
                num.notifyDataSetChanged();
                selectNum.setText("全" + gatherList.size() + "集>");
            }
        }
        adapter.setOnClickItemListener(routeClickListener);
        // Inline episode taps reset the resume point, close the picker dialog if it is showing,
        // and share the canPick throttle with it before filter plays the choice.
        num.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onItemClick(int position, String title) {
                currentPlayPosition = 0;
                if (canPick) {
                    if (selectNumFragment != null && selectNumFragment.getDialog() != null) {
                        selectNumFragment.dismiss();
                    }
                    canPick = false;
                    // canPick is shared by the inline list and the picker dialog, so a pick in
                    // either blocks both for 3 s.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canPick = true;
                        }
                    }, clickInterval);
                    for (int i = 0; i < gatherList.size(); i++) {
                        gatherList.get(position).setIsclick(i == position);
                    }
                    num.notifyDataSetChanged();
                    selectionNum = position;
                    filter();
                } else {
                    showToast("不可频繁选集,请稍后再试！");
                }

            }
        });
    }

    /**
     * Receives the result of the parseUrl call made by handleJiexi; only code 1 plays, passing the
     * resolved URL and its type on as a header.
     */
    @Override
    public void onParsed(String url, String type, int code) {
        if (code == 1) {
            playUrl(url, type);
        }
    }

    /**
     * True while the raw episode URL should still be played at the end of playEpisode; handleJiexi
     * clears it when a matching entry handles playback itself.
     */
    public boolean loadState;

    /**
     * Sets the seek before loading. A saved resume point wins; otherwise a non-zero
     * VodControlView.G is used, scaled by 1000 the same way. It then loads the URL with headers,
     * titles the episode from selectionNum plus one (selectionNum 0 shows 第1集), starts playback
     * and attaches the subtitle view.
     */
    public void playUrl(String poUrl, String type) {
        if (currentPlayPosition != 0) {
            videoView.G(currentPlayPosition * 1000);
        } else {
            if (VodControlView.G != 0) {
                videoView.G(VodControlView.G * 1000);
            }
        }


        // The header map carries a browser User-Agent and the type given by onParsed, which is
        // empty for direct URLs.
        HashMap headers = g.a("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/527.36", "type", type);

        videoView.C(poUrl, headers);

        controller.setTitleView("第" + (selectionNum + 1) + "集");
        videoView.start();
        videoView.setSubTitleView(subtitleView);

    }

    @Override
    public void showLoading() {
        controller.R();
    }

    @Override
    public void hideLoading() {
        controller.Q();
    }

    /**
     * Besides the warning toast, registers this fragment on the search dialog so a picked result
     * reaches onDetailLoaded.
     */
    @Override
    public void showAdWarning() {
        searchDialogFragment.setOnClickDetailItemListener(this);
        showToast("提示：请勿相信视频中的轮播广告，远离赌毒！！");
    }


    /**
     * Text entered in the dialog is added straight to the danmaku overlay.
     */
    public void showEditor() {
        EditDialogFragment dialogFragment = new EditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", "发送弹幕开启一天好心情");
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "");
        dialogFragment.callBack = new OnStrInterCallBack() {
            @Override
            public void onInput(String str, int tag) {
                danmaku.addDanmaku(str, true);
            }
        };
    }

    /**
     * Reads the danmaku setting from init data; an empty setting means no danmaku. For a value
     * like A@B, routes whose class title contains qq, youku, mgtv, qiyi or bilibili request B with
     * the episode URL. Other routes match on A and B by title name, episode index and year.
     * Without "@", the whole value is requested with the episode URL. Exceptions are ignored so
     * danmaku never blocks playback.
     */
    public void loadDanmu() {
        try {
            String url = InitModel.getInstance().getInfoData().getDanmUrl();

            if (EmptyChecks.isEmpty(url)) {
                return;
            }
            String classTitle = routeList.get(selection).getClassTitle();
            if (url.contains("@")) {
                if (classTitle.contains("qq") || classTitle.contains("youku") || classTitle.contains("mgtv")
                        || classTitle.contains("qiyi") || classTitle.contains("bilibili")) {
                    presenter.requestDanmu(3, url.split("@")[1], routeList.get(selection).getGatherList().get(selectionNum).getUrl());
                } else {
                    presenter.matchDanmu(url.split("@")[0], url.split("@")[1], bean.getVod_name(), selectionNum, bean.getVod_year());
                }
            } else {
                presenter.requestDanmu(3, url, routeList.get(selection).getGatherList().get(selectionNum).getUrl());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the current title with a picked search result. The old video's current second is
     * kept as the resume point for the new one. selectionNum is left unchanged, and playEpisode
     * resets it if the new route has fewer episodes.
     */
    @Override
    public void onDetailLoaded(int id, DetailBean.ListBean list) {

        currentPlayPosition = videoView.getCurrentPosition() / 1000;
        bean = list;
        name.setText(list.getVod_name());
        text.setText(bean.getVod_year() + "/" + bean.getVod_area() + "/" + bean.getVod_lang());
        // The list must be cleared and route 0 selected, because initRoute appends route 0's episodes.
        gatherList.clear();
        selection = 0;
        initRoute();
        ru.setText(bean.getVod_douban_score());
        playEpisode();
        VodControlView.H = (Integer) a.c(context, a.b, 0);
        VodControlView.G = (Integer) a.c(context, a.a, 0);

    }



    /**
     * Called for each configured entry, but only entries whose player code contains the current
     * route's class title act. A direct entry plays its URL prefix plus the trimmed episode URL at
     * once. A non-direct entry turns off the raw fallback and sets controller state 33. It then
     * sends prefix plus episode URL to the parser, or turns the fallback back on when the prefix
     * is empty.
     */
    public final void handleJiexi(InfoBean.DataBean.JiexiDataListBean entry) {
        if (!entry.getPlayerCode().contains(routeList.get(selection).getClassTitle())) {
            return;
        }

        if (!entry.isDirectConcat()) {
            loadState = false;
            controller.setPlayerState(33);

            if (player.isEnabled()) {
                // While the switch button is enabled, an empty type or "IJK" selects Ijk and any
                // other value selects Media3; for example, "EXO" gives Media3.
                boolean needNew = !EmptyChecks.isEmpty(entry.getPlayerType()) && !entry.getPlayerType().equals("IJK");
                if (needNew) {
                    videoView.setPlayerFactory(new Media3PlayerFactory());
                } else {
                    videoView.setPlayerFactory(new IjkPlayerFactory());
                }
            }
            if (EmptyChecks.isEmpty(entry.getUrl())) {
                loadState = true;
            } else {
                presenter.parseUrl(entry.getUrl() + routeList.get(selection).getGatherList()
                        .get(selectionNum).getUrl(), "url", 1);
            }

            updatePlayerLabel();
        } else {
            loadState = false;
            playUrl(entry.getUrl() + routeList.get(selection).getGatherList()
                    .get(selectionNum).getUrl().trim(), "");
        }
    }

    /**
     * Type 1 comes from the page button and 2 from the controller. One dialog instance is reused,
     * and its listener is replaced on every show. A pick is located with indexOf in gatherList and
     * goes through the same canPick throttle as the inline list.
     */
    public void showSelectNum(int type) {
        selectNumFragment.setType(type);
        selectNumFragment.setList(gatherList);
        selectNumFragment.setSelected(selectionNum);
        selectNumFragment.show(getChildFragmentManager(), "");
        selectNumFragment.setOnClickDxListener(new SelectNumFragment.OnClickDxListener() {
            @Override
            public void onGatherSelected(EpisodeBean.GatherListBean listBean) {
                int index = gatherList.indexOf(listBean);
                Log.e("onClickItem", "onClickItem: " + index + "---");
                currentPlayPosition = 0;
                if (canPick) {
                    if (selectNumFragment != null && selectNumFragment.getDialog() != null) {
                        selectNumFragment.dismiss();
                    }
                    canPick = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canPick = true;
                        }
                    }, clickInterval);
                    for (int i = 0; i < gatherList.size(); i++) {
                        gatherList.get(index).setIsclick(i == index);
                    }
                    num.notifyDataSetChanged();
                    selectionNum = index;
                    filter();
                } else {
                    showToast("不可频繁选集,请稍后再试！");
                }
            }
        });
    }

    /**
     * Opens the search dialog with the current title name; a second call within 3 s only shows a
     * toast.
     */
    public void showSearch(int type) {
        if (canSearch) {
            canSearch = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canSearch = true;
                }
            }, clickInterval);

            searchDialogFragment.setType(type);
            Bundle bundle = new Bundle();
            bundle.putString("name", bean.getVod_name());
            searchDialogFragment.setArguments(bundle);
            searchDialogFragment.show(getChildFragmentManager(), "");

        } else {
            showToast("短时间内不可重复搜索,请稍后再试！");
        }
    }

    /**
     * Opens downloads only when storage permission is already held; otherwise it requests
     * permission, and the answer arrives in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        if (!PermissionHelper.hasPermission(context)) {
            PermissionHelper.request(getActivity());
        } else {
            openDownload();
        }
    }

    /**
     * Shows the download dialog only when the title has a download URL, passing that URL and the
     * name.
     */
    public void openDownload() {
        if (!EmptyChecks.isEmpty(bean.getVod_down_url())) {
            DownloadFragment downloadFragment = new DownloadFragment();
            Bundle bundle = new Bundle();
            if (!EmptyChecks.isEmpty(bean.getVod_down_url())) {
                bundle.putSerializable("data", bean.getVod_down_url());
            } else {
                bundle.putSerializable("data", bean.getVod_play_url());
            }
            bundle.putSerializable("name", bean.getVod_name());
            downloadFragment.setArguments(bundle);
            downloadFragment.show(getChildFragmentManager(), "");
        } else {
            showToast("该线路不支持下载,请返回选择其他线路！");
        }

    }

    /**
     * Clears the ad slot and reloads it only when init data exists and enables the player feed,
     * then calls videoView.y().
     */
    @Override
    public void onResume() {
        super.onResume();

        ad.removeAllViews();

        if (InitModel.getInstance().getInfoData() != null) {
            if (InitModel.getInstance().getInfoData().isEnablePlayerFeed()) {
                ad.loadAd(getActivity());
            }
        }
        videoView.y();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation can change which host icon is visible, so it is matched again to the overlay's
        // state.
        if (danmaku != null) refreshDanmuIcon();
    }

    /**
     * Puts the host's icon and label in step with the overlay's current visibility.
     */
    public void refreshDanmuIcon() {
        if (danmaku.isShown()) {
            danmuText.setVisibility(View.VISIBLE);
            danmuIcon.setImageResource(R.mipmap.danmus);
        } else {
            danmuText.setVisibility(View.GONE);
            danmuIcon.setImageResource(R.mipmap.danmu);
        }
    }

    /**
     * Stops and releases the overlay, closes the stream and empties the cached JSON stages before
     * calling super, so nothing keeps the parsed payload alive.
     */
    @Override
    public void onDestroy() {
        if (danmaku != null) {
            danmaku.stopDanmaku();
            danmaku.release();
        }
        danmaku = null;
        videoView.w();
        ad.destroy();
        if (byteArrayInputStream != null) {
            try {
                byteArrayInputStream.close();
            } catch (IOException e) {
            }
            byteArrayInputStream = null;
        }
        if (convertedArray != null) {
            convertedArray.clear();
        }
        if (jsonArray != null) {
            jsonArray.clear();
        }

        if (json != null) {
            json.clear();
        }
        convertedArray = null;
        json = null;
        jsonArray = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1001 is passed to PermissionHelper.
        if (requestCode == 1001) {
            PermissionHelper.onResult(grantResults);
        }
    }

    public ByteArrayInputStream byteArrayInputStream;

    /**
     * The first matching factory type wins, checked as Exo, then Ijk, then Media3; any other
     * factory leaves the label unchanged.
     */
    public void updatePlayerLabel() {
        if (videoView.getmPlayerFactory() instanceof ExoMediaPlayerFactory) {
            player.setText("播放器:Exo 切换>");
        } else if (videoView.getmPlayerFactory() instanceof IjkPlayerFactory) {
            player.setText("播放器:Ijk 切换>");
        } else if (videoView.getmPlayerFactory() instanceof Media3PlayerFactory) {
            player.setText("播放器:Med3 切换");
        }
    }

    /**
     * Writes history only after 10 s of playback. At 95000 ms it saves progress 95, the route's
     * class title and episode selectionNum plus one.
     */
    @Override
    public void onPause() {
        super.onPause();

        videoView.pause();

        if (videoView.getCurrentPosition() > 10000) {
            HistoryBean b = new HistoryBean();
            b.setName(bean.getVod_name());
            b.setClassTitle(routeList.get(selection).getClassTitle());
            b.setNum(selectionNum + 1);
            b.setIcon(bean.getVod_pic());
            b.setProgress(videoView.getCurrentPosition() / 1000);
            b.setVideoId(bean.getVod_id());
            b.setUrl(bean.getCjUrl());
            b.setActor(bean.getVod_actor());
            b.setPlay(bean.getPlay());
            HistoryStore.save(context, b);
        }
    }


    /**
     * Looks up history by title name; when routes share a class title, the last match wins. A
     * stored episode 3 becomes selectionNum 2, and the stored second is both kept as the resume
     * point and sought. Indices that no longer fit fall back to route 0, episode 0.
     */
    public void restoreHistory() {
        if (EmptyChecks.isEmptyList(routeList)) return;
        HistoryBean history = HistoryStore.find(context, bean.getVod_name());
        if (history != null) {
            String title = history.getClassTitle();
            showToast("检查到播放历史");
            for (int i = 0; i < routeList.size(); i++) {
                if (routeList.get(i).getClassTitle().equals(title)) {
                    selection = i;
                }
            }

            gatherList.clear();
            gatherList.addAll(routeList.get(selection).getGatherList());
            selectionNum = history.getNum() - 1;
            currentPlayPosition = history.getProgress();
            videoView.G(currentPlayPosition * 1000);
        }

        // Clearing every flag first removes the marks initRoute placed on route 0.
        routeList.forEach(route -> {
            route.setIsclick(false);
            route.getGatherList().forEach(item -> item.setIsclick(false));
        });

        try {
            routeList.get(selection).setIsclick(true);
            gatherList.get(selectionNum).setIsclick(true);
        } catch (IndexOutOfBoundsException e) {
            selection = 0;
            selectionNum = 0;
            gatherList.clear();
            gatherList.addAll(routeList.get(selection).getGatherList());
            routeList.get(selection).setIsclick(true);
            gatherList.get(selectionNum).setIsclick(true);
        }
        selectNum.setText("全" + gatherList.size() + "集>");
        adapter.notifyDataSetChanged();
        num.notifyDataSetChanged();
        playEpisode();
    }

    /**
     * Starts at zero so the first route switch always passes the throttle.
     */
    public long lastSwitchTime = 0L;

    /**
     * Throttled by time rather than a flag: after a switch at 10000 ms, a tap at 12000 ms only
     * shows a toast and one at 13000 ms goes through. The current second is kept so the new route
     * resumes at the same point, and gatherList is refilled before filter plays.
     */
    public OnClickItemListener routeClickListener = new OnClickItemListener() {
        @Override
        public void onItemClick(int position, String title) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastSwitchTime >= clickInterval) {
                lastSwitchTime = currentTimeMillis;
                selection = position;
                currentPlayPosition = videoView.getCurrentPosition() / 1000;
                gatherList.clear();
                gatherList.addAll(routeList.get(selection).getGatherList());

                filter();
                selectNum.setText("全" + gatherList.size() + "集>");
            } else {
                showToast("不可频繁切换,请稍后！");
            }
        }
    };

}
