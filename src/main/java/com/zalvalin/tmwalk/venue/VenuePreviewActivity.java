/*
 * Shows a venue preview: a looping image pager across the top, the venue name, an HTML description
 * rendered in a WebView and, for some callers, a button that reports the preview task as finished.
 * initView reads the ids and status from the intent, initdata asks the presenter for data, and
 * showContent fills the views when the response code is "200". When there is more than one
 * picture, a Handler-driven carousel advances the pager every 3 seconds and pauses while the user
 * drags. Scrolling the page fades in the fixed top bar. A successful finish posts an
 * ActionTaskBean on EventBus and closes the screen.
 */
package com.zalvalin.tmwalk.venue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.zalvalin.mvplibrary.utils.StatusBarUtil;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseQuickAdapter;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseViewHolder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.BaseBean;
import com.zalvalin.tmwalk.bean.BaseClassBean;
import com.zalvalin.tmwalk.bean.MediaBean;
import com.zalvalin.tmwalk.bean.VenuePreviewBean;
import com.zalvalin.tmwalk.bean.eventbusbean.ActionTaskBean;
import com.zalvalin.tmwalk.home.listener.HeaderListener;
import com.zalvalin.tmwalk.utils.CacheUtil;
import com.zalvalin.tmwalk.utils.CountDownTimerUtil;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.contract.VenueContract;
import com.zalvalin.tmwalk.venue.holder.ViewPagerHolder;
import com.zalvalin.tmwalk.venue.model.VenuePreviewModel;
import com.zalvalin.tmwalk.venue.presenter.VenuePreviewPresenter;
import com.zalvalin.tmwalk.widget.HtmlHttpImageGetter;
import com.zalvalin.tmwalk.widget.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as the presenter's view through VenueContract.VenuePreviewView, and as the MyScrollView
 * listener whose callbacks drive the top bar fade.
 */
public class VenuePreviewActivity extends TmBaseActivity<VenuePreviewPresenter, VenuePreviewModel> implements VenueContract.VenuePreviewView, MyScrollView.ScrollViewListener {


    @BindView(R.id.vp_top)
    LoopRecyclerViewPager vpTop;
    @BindView(R.id.indicators)
    LinearLayout indicators;
    @BindView(R.id.heml_tv)
    TextView hemlTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.myScrolView)
    MyScrollView myScrolView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.rl_top_fixed)
    RelativeLayout rlTopFixed;
    @BindView(R.id.webView)
    WebView webView;



    @BindView(R.id.btn_finish)
    Button btn;

    /**
     * Venue id from the intent, used both to load the preview and in the finish request.
     */
    String ss_id;
    /**
     * Read only when the finish button is shown. In the request sa_id is optional, while pa_id is
     * always put.
     */
    private String sa_id;
    private String pa_id;

    /**
     * Non-video media in server order. Its size sets how many pager pages and indicator dots
     * exist.
     */
    ArrayList<MediaBean> media_pics;
    /**
     * Last media item of type "2". The play button on pager pages opens this item's path, and
     * stays inert while it is null.
     */
    private MediaBean video;
    BaseQuickAdapter mPagerAdapter;

    /**
     * Intent status, -1 when absent. -1 and 1 hide the finish button and any other value shows it.
     */
    int status;

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparent(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        ss_id = getIntent().getStringExtra("ss_id");
        status = getIntent().getIntExtra("status", -1);
        vpTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myScrolView.setScrollViewListener(this);
        if (status == -1 || status == 1) {
            btn.setVisibility(View.GONE);

        } else {
            btn.setVisibility(View.VISIBLE);
            new CountDownTimerUtil(15000, 1000, this, btn, 1).start();
            // These ids are needed only by submit, so they are read only when the button can be
            // pressed.
            sa_id = getIntent().getStringExtra("sa_id");
            pa_id = getIntent().getStringExtra("pa_id");
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
        back.setOnClickListener(v -> finish());

    }

    @Override
    public int getLayoutId() {
        return R.layout.venue_preview_layout;
    }

    /**
     * Builds the task-finish request and shows the submit loader; the reply comes back through
     * takeFinishResult. sa_id is left out when null, but pa_id is put even if null, which HashMap
     * accepts. tasktype is fixed at "1".
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        if (sa_id != null) {
            params.put("sa_id", sa_id);
        }
        params.put("pa_id", pa_id);
        params.put("s_id", CacheUtil.getUser().getS_id());
        params.put("ss_id", ss_id);
        params.put("tasktype", "1");
        onLoadingSubmit();
        mPresenter.takefinish(params);
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public void initdata() {
        // The reply arrives in showContent or showError, and both call onDone to close the loader
        // started here.
        mPresenter.getVenuePreviewData(ss_id);
        onLoading();
    }

    @Override
    public void showError(Throwable e) {
        onDone();
        showToast(getResources().getString(R.string.netErrorStr));
    }

    @Override
    public void showContent(BaseClassBean<VenuePreviewBean> venueBean) {
        onDone();
        // Any other code, including a missing one, shows the request-failed error instead of
        // content.
        if ("200".equals(venueBean.getCode())) {
            nameTv.setText(venueBean.getData().getDes().getSs_name());
            new HtmlHttpImageGetter(hemlTv);

            // The description passes through getNewContent first so that embedded images fit the
            // WebView width. about:blank serves as the base for relative URLs.
            webView.loadDataWithBaseURL("about:blank", getNewContent(venueBean.getData().getDes().getDescription()), "text/html", "utf-8", null);
            // Rebuilt on each response, so a reload does not append to the earlier pictures.
            media_pics = new ArrayList<>();

            // With no media, the pager, dots and carousel are not set up at all.
            if (venueBean.getData().getMedia().size() > 0) {
                for (MediaBean item : venueBean.getData().getMedia()) {
                    // Type "2" items are kept out of the pager and held as the video. If several
                    // arrive, the last one wins.
                    if (item.getType().equals("2")) {
                        video = item;
                    } else {
                        media_pics.add(item);
                    }
                }

                // Each page loads its picture through ImageUrlUtil at 375 by 200 dp converted to
                // pixels, with a placeholder shown while it loads.
                mPagerAdapter = new BaseQuickAdapter<MediaBean, BaseViewHolder>(R.layout.item_daily_header, media_pics) {
                    @Override
                    protected void convert(BaseViewHolder helper, MediaBean item) {
                        Glide.with(mContext)
                                .load(ImageUrlUtil.getImageUrl(item.getPath(), DensityUtil.dip2px(mContext, 375), DensityUtil.dip2px(mContext, 200), 100))
                                .crossFade()
                                .placeholder(R.drawable.default_img)
                                .into((ImageView) helper.getView(R.id.iv_top_image));
                        // A page of type "3" gets a play button that opens the separate type "2"
                        // video, not its own path.
                        if (item.getType().equals("3")) {//视频
                            helper.getView(R.id.video_bt).setVisibility(View.VISIBLE);
                            helper.getView(R.id.video_bt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (video==null)
                                        return;
                                    // Without READ_PHONE_STATE the player is not opened. The path
                                    // is stored in videoPath and the permission is requested with
                                    // code REQUEST_READ_PHONE_STATE.
                                    if (ContextCompat.checkSelfPermission(helper.getConvertView().getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {//没有权限，申请开启权限
                                        videoPath = video.getPath();
                                        ActivityCompat.requestPermissions(VenuePreviewActivity.this,
                                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                                ViewPagerHolder.REQUEST_READ_PHONE_STATE);
                                    } else {
                                        // With the permission granted, AliVideoActivity starts
                                        // with the video path as the "url" extra.
                                        Intent intent = new Intent();
                                        intent.setClass(helper.getConvertView().getContext(), AliVideoActivity.class);
                                        intent.putExtra("url", video.getPath());
                                        helper.getConvertView().getContext().startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            helper.getView(R.id.video_bt).setVisibility(View.GONE);
                        }
                    }
                };
                vpTop.setAdapter(mPagerAdapter);
                // One dot per picture. The same container and count are then handed to
                // HeaderListener along with the pager.
                initIndicators(indicators, media_pics.size());
                vpTop.addOnScrollListener(new HeaderListener(vpTop, indicators, media_pics.size()));
                // A single picture never auto-scrolls, since there is nothing to advance to.
                if (media_pics.size() > 1) {
                    setTopAnStart();
                }

            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });

        } else {
            onError(R.string.requestFieldStr);
        }
    }

    @Override
    public void showDetailError(Throwable e) {
            onError(R.string.netErrorStr);
    }

    /**
     * Parses the description with Jsoup and sets every img to width 100% and height auto, so wide
     * images scale to the view. It returns the whole serialized document, so a bare fragment comes
     * back wrapped in html, head and body tags. Example: an img with width=800 ends up with
     * width="100%" and height="auto".
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * Shared by every carousel runnable. Clearing it with a null token drops all pending advances
     * at once.
     */
    Handler handler = new Handler();

    @Override
    public void doInterval(int i) {
        // Skips the scroll until showContent has set an adapter.
        if (vpTop.getAdapter() != null) {
            vpTop.smoothScrollToPosition(i);
        }
    }

    /**
     * Rebuilds the dots only when the count changed and there are at least two pictures. So one
     * picture gets no dots, and a repeat call with the same count keeps the current selection.
     * Every dot starts unselected, then the first is marked selected to match the pager's starting
     * page.
     */
    private void initIndicators(ViewGroup container, int count) {
        if (container.getChildCount() != count && count > 1) {
            container.removeAllViews();
            int margin = container.getResources().getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
                ImageView imageView = new ImageView(container.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, 0, 0, 0);
                lp.gravity = Gravity.CENTER;
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.drawable.dot_not_selected);
                container.addView(imageView);
            }
            ((ImageView) container.getChildAt(0)).setImageResource(R.drawable.dot_selected);
        }
    }


    //设置背景渐变
    private void setBackgroudAlpha(int scollDistance) {

        // Maps scroll distance to an alpha byte: clamping to 510 and halving gives 0 to 255.
        // Subtracting 0xff000000 clears a fully opaque alpha from the theme color, and alpha times
        // 0x1000000 puts the new value in the top byte. Example: y = 200 gives alpha 100 (0x64),
        // about 39% opaque; y = 600 clamps to 510 and gives 255, fully opaque.
        if (scollDistance > 510)
            scollDistance = 510;
        int alpha = scollDistance / 2;
        int COLOR_TOOLBAR = ContextCompat.getColor(this, R.color.colorPrimaryDark) - 0xff000000 + alpha * 0x10 * 0x10 * 0x10 * 0x10 * 0x10 * 0x10;
        rlTopFixed.setBackgroundColor(COLOR_TOOLBAR);

    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        setBackgroudAlpha(y);
    }

    @Override
    public void takeFinishResult(BaseBean baseBean) {
        onDone();
        // On success the button is hidden, the change is broadcast on EventBus as type 1 with this
        // ss_id, and the screen closes. Any other code keeps the screen open and shows an error.
        if ("200".equals(baseBean.getCode())) {
            showToast(getString(R.string.previewSuccStr));
            btn.setVisibility(View.GONE);
            ActionTaskBean actionTaskBean = new ActionTaskBean(1);
            actionTaskBean.setSs_id(ss_id);
            EventBus.getDefault().post(actionTaskBean);
            finish();
        } else {
            onError(R.string.requestFieldStr);
        }
    }


    /**
     * Starts the carousel. The first advance is posted here, 3 seconds out. After that, each time
     * the pager comes to rest the listener below posts the next one, so advances keep chaining
     * until a drag cancels them.
     */
    public void setTopAnStart() {
        //图片适配器轮播循环
        //第一次专门设置了3秒后发出消息，使得循环显示图片
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否显示完多张图片，没有显示完，每隔3秒图片自动轮播一次
                // (默认初始在第一位，
                //注意：使用的实际位置，而非适配器initial后位置）
                if (vpTop == null) return;
                // Uses the real picture index rather than the looped adapter position, and wraps
                // to 0 once the last page is reached.
                int current = vpTop.getActualCurrentPosition();
                if (current < vpTop.getAdapter().getItemCount() - 1) {
                    vpTop.smoothScrollToPosition(current + 1);
                } else {
                    vpTop.smoothScrollToPosition(0);
                }
            }
        }, 3000);
        vpTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Idle follows both an auto-advance and a user swipe, so either one schedules the
                // next advance 3 seconds later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//RecyclerView停止滑动
                    //判断是否显示完多张图片，没有显示完，每隔3秒图片自动轮播一次
                    // (默认初始在第一位，
                    //注意：使用的实际位置，而非适配器initial后位置）
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (vpTop == null) return;
                            int current = vpTop.getActualCurrentPosition();
                            if (current < vpTop.getAdapter().getItemCount() - 1) {
                                vpTop.smoothScrollToPosition(current + 1);
                            } else {
                                vpTop.smoothScrollToPosition(0);
                            }

                        }
                    }, 3000);

                } else {//newState分别：SCROLL_STATE_DRAGGING=1，SCROLL_STATE_SETTLING=2
                    //RecyclerView滑动过程中，移除runnable即可，关键就是这句话
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending advances so that none runs against the pager after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return null;
    }
}
