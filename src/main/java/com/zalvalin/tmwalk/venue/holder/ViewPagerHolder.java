/*
 * Drives a looping horizontal image banner inside a RecyclerView row. Binding splits the media
 * list: an entry of type "2" is kept as the single video, and every other entry becomes a banner
 * page. Pages of type "3" show a play button, which starts AliVideoActivity with the video path or
 * first requests READ_PHONE_STATE. Dot indicators and a HeaderListener follow the current page,
 * and a Handler advances the pager every 3000 ms. An auto-scroll scroll listener re-arms that
 * timer when scrolling stops and cancels it while the pager moves.
 */
package com.zalvalin.tmwalk.venue.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.zalvalin.mvplibrary.utils.LogUtil;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseQuickAdapter;
import com.zalvalin.mvplibrary.widget.recyclerview.BaseViewHolder;
import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.application.TmWalkApp;
import com.zalvalin.tmwalk.base.TmBaseActivity;
import com.zalvalin.tmwalk.bean.MediaBean;
import com.zalvalin.tmwalk.home.listener.HeaderListener;
import com.zalvalin.tmwalk.utils.DensityUtil;
import com.zalvalin.tmwalk.utils.DisplayUtil;
import com.zalvalin.tmwalk.utils.ImageUrlUtil;
import com.zalvalin.tmwalk.venue.AliVideoActivity;

import java.util.ArrayList;

public class ViewPagerHolder extends RecyclerView.ViewHolder {

    /**
     * Created with the no-argument constructor, so its runnables run on the looper of the thread
     * that builds the holder; every pending auto-scroll step is posted here.
     */
    Handler handler = new Handler();
    ViewGroup indicators;
    public LoopRecyclerViewPager vpTop;
    BaseQuickAdapter mPagerAdapter;
    ArrayList<MediaBean> media_pics;
    private MediaBean video;
    /**
     * Kept so setTopAnStart can remove the previous listener before adding a new one; otherwise
     * each rebind would stack another listener and post extra timers.
     */
    private RecyclerView.OnScrollListener autoScrollListener;
    Context context;
    /**
     * Request code passed to requestPermissions, so the activity's permission result can be
     * matched to this video tap.
     */
    public static final int REQUEST_READ_PHONE_STATE = 10001;

    public ViewPagerHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        vpTop = (LoopRecyclerViewPager) convertView.findViewById(R.id.vp_top);
        vpTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicators = (ViewGroup) itemView.findViewById(R.id.indicators);
    }

    public ViewPagerHolder(View convertView, Context context, int flag) {
        super(convertView);
        this.context = context;
        vpTop = (LoopRecyclerViewPager) convertView.findViewById(R.id.vp_top);
        vpTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicators = (ViewGroup) itemView.findViewById(R.id.indicators);
        // The cast needs the pager's parent to be a FrameLayout; this overload sets the height to
        // 150 dp converted to pixels, and the first constructor keeps the layout height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vpTop.getLayoutParams();
        params.height = DisplayUtil.dip2px(context, 150);
        vpTop.setLayoutParams(params);
    }

    public void onBindViewPagerHolder(ArrayList<MediaBean> medias) {
        // Null or empty media hides the pager with INVISIBLE, which keeps its space in the row,
        // and it returns before any adapter or timer is set up.
        if (medias == null || medias.size() == 0) {
            vpTop.setVisibility(View.INVISIBLE);
            return;
        }
        vpTop.setVisibility(View.VISIBLE);
        media_pics = new ArrayList<>();
        for (MediaBean mediaBean : medias) {
            // Type "2" marks the video: when several are present the last one wins, and it is
            // never added to the pages. getType must not be null here.
            if (mediaBean.getType().equals("2")) {
                this.video = mediaBean;
            } else {
                media_pics.add(mediaBean);
            }
        }
        // The adapter is built only on the first bind; later binds only rebuild media_pics and
        // restart auto-scroll.
        if (vpTop.getAdapter() == null) {
            mPagerAdapter = new BaseQuickAdapter<MediaBean, BaseViewHolder>(R.layout.item_daily_header, media_pics) {
                @Override
                protected void convert(BaseViewHolder helper, MediaBean item) {
                    // Loads each page image sized 375 x 200 dp in pixels, passing 100 as the last
                    // argument, and shows default_img until it loads.
                    Glide.with(TmWalkApp.getInstance()).load(ImageUrlUtil.getImageUrl(item.getPath(), DensityUtil.dip2px(TmWalkApp.getInstance(), 375), DensityUtil.dip2px(TmWalkApp.getInstance(), 200), 100)).crossFade().placeholder(R.drawable.default_img).into(((ImageView) helper.getView(R.id.iv_top_image)));
                    if (item.getType().equals("3")) {
                        helper.getView(R.id.video_bt).setVisibility(View.VISIBLE);
                        helper.getView(R.id.video_bt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A type "3" page can exist without any type "2" entry; then video
                                // stays null and the tap does nothing.
                                if (video == null) {
                                    return;
                                }
                                // Without the permission, the path is stored on the activity
                                // before asking, so the activity can start playback after the
                                // grant; the cast to Activity needs the holder's context to be an
                                // Activity.
                                if (ContextCompat.checkSelfPermission(helper.getConvertView().getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                    if (context instanceof TmBaseActivity) {
                                        ((TmBaseActivity) context).videoPath = video.getPath();
                                    }
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{Manifest.permission.READ_PHONE_STATE},
                                            REQUEST_READ_PHONE_STATE);
                                } else {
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
            initIndicators(indicators, media_pics);
            // The page-tracking listener and, below, auto-scroll are only set up with two or more
            // pictures; a single picture stays still.
            if (media_pics.size() > 1) {
                vpTop.addOnScrollListener(new HeaderListener(vpTop, indicators, media_pics.size()));
            }

        }
        if (media_pics.size() > 1) {
            setTopAnStart();
        }
    }

    private void initIndicators(ViewGroup indicatorsLayout, ArrayList<MediaBean> list) {

        // Skips rebuilding when the dot count already matches the list, or when there is at most
        // one picture, so a single page shows no dots. Example: 3 pictures and 0 existing children
        // give three dots, the first selected.
        if (indicatorsLayout.getChildCount() == list.size()
                || list.size() <= 1)

        {
            return;
        }

        indicatorsLayout.removeAllViews();
        int padding = indicatorsLayout.getResources().getDimensionPixelOffset(R.dimen.indicator_margin);
        // Counts dots from the adapter's item count, not from the list argument.
        for (int i = 0; i < mPagerAdapter.getItemCount(); i++) {
            ImageView indicator = new ImageView(indicatorsLayout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(padding, 0, 0, 0);
            lp.gravity = Gravity.CENTER;
            indicator.setLayoutParams(lp);
            indicator.setImageResource(R.drawable.dot_not_selected);
            indicatorsLayout.addView(indicator);
        }
        ImageView defaultSelected = (ImageView) indicatorsLayout.getChildAt(0);
        defaultSelected.setImageResource(R.drawable.dot_selected);
    }

    public void setTopAnStart() {

        // Clears every pending runnable before posting one, so repeated binds leave only one timer
        // 3000 ms out.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentNumber = vpTop.getActualCurrentPosition(); //当前下标
                // Example with 3 items: at index 0 or 1 it scrolls to the next index, and at index
                // 2 it goes back to 0.
                if (currentNumber < vpTop.getAdapter().getItemCount() - 1) {
                    vpTop.smoothScrollToPosition(currentNumber + 1);
                } else {
                    vpTop.smoothScrollToPosition(0);
                }
            }
        }, 3000);

        if (autoScrollListener != null) {
            vpTop.removeOnScrollListener(autoScrollListener);
        }
        // A smooth scroll passes through a moving state and ends in IDLE, so each automatic step
        // arms the next one and the carousel keeps cycling.
        autoScrollListener = new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.e("RecyclerView.SCROLL_STATE_IDLE");
                    // Posts the same step as setTopAnStart, so three seconds after any scroll
                    // stops the pager moves one page forward.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int currentNumber = vpTop.getActualCurrentPosition();
                            if (currentNumber < vpTop.getAdapter().getItemCount() - 1) {
                                vpTop.smoothScrollToPosition(currentNumber + 1);
                            } else {
                                vpTop.smoothScrollToPosition(0);
                            }
                        }
                    }, 3000);

                } else {
                    LogUtil.e("RecyclerView.SCROLL_STATE_IDLE:else");
                    // Any dragging or settling cancels the pending step, so a user swipe is not
                    // followed at once by an automatic jump.
                    handler.removeCallbacksAndMessages(null);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        vpTop.addOnScrollListener(autoScrollListener);

    }
}
