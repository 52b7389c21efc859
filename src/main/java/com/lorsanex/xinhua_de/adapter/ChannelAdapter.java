/*
 * Adapter that shows an optional header, then either the article rows or, when there is no data
 * and an empty view is set, that single empty view. Each row is an article row or a video row,
 * depending on whether its videoUrl is empty. The data list is the caller's own list, not a copy.
 * Rows bind the title and cover, video rows also set up the player, and a tap opens DetailActivity
 * with the article id.
 */
package com.lorsanex.xinhua_de.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.bean.home.Article;
import com.lorsanex.xinhua_de.feature.glide.GlideLoader;
import com.lorsanex.xinhua_de.ui.home.detail.DetailActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

/**
 * 文章列表：可选的头部、无数据时的空视图、图文条目与视频条目，点击条目打开详情
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ARTICLE = 2;
    private static final int TYPE_VIDEO = 3;
    /**
     * Public so other code can match the play tag set on this list's players.
     */
    public static final String PLAY_TAG = "VideoItemProvider";

    private final List<? extends Article> data;
    private View headerView;
    private View emptyView;

    public ChannelAdapter(List<? extends Article> data) {
        this.data = data;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, empty data and an empty view give 2. A header and 3 articles give 4.
        // No header, empty data and no empty view give 0.
        return headerCount() + (data.isEmpty() && emptyView != null ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Any non-header position maps to the empty view when data is empty, since getItemCount
        // then offers at most one such row.
        if (data.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TextUtils.isEmpty(data.get(position - headerCount()).getVideoUrl()) ? TYPE_ARTICLE : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
        } else if (viewType == TYPE_EMPTY) {
            view = emptyView;
        } else {
            int layout = viewType == TYPE_VIDEO ? R.layout.item_video : R.layout.item_article;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        // The header and empty views are reused instances, and a View can have only one parent, so
        // each is detached from any earlier parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only missing layout params are replaced, giving full width and wrapped height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_EMPTY) {
            return;
        }
        // Offsets by the header row: with a header, adapter position 3 reads data index 2.
        Article article = data.get(position - headerCount());
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.item_title)).setText(article.getTitle());
        GlideLoader.getInstance().loadImage(view.getContext(), article.getCover(), view.findViewById(R.id.item_cover));
        if (type == TYPE_VIDEO) {
            GSYBaseVideoPlayer player = view.findViewById(R.id.home_video_play);
            player.setUp(article.getVideoUrl(), true, article.getTitle());
            player.setPlayTag(PLAY_TAG);
            // The player receives the adapter position, which counts the header.
            player.setPlayPosition(position);
        }
        // The listener is set on every bind, so a recycled view opens the article it now shows,
        // not an earlier one.
        view.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), DetailActivity.class).putExtra(DetailActivity.EXTRA_ARTICLE_ID, article.getArticleId())));
    }
}
