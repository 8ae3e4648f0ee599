/*
 * Pull state lives in two sizes, the header's height and the footer content's bottom margin, both
 * 0 at rest. onTouchEvent turns each move into a change of one, and on release compares it with
 * mHeaderHeight or PULL_LOAD_MORE_DELTA to start a refresh or load, then shrinks it back.
 */
package com.torsarex.babyjoy.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.babyjoy.R;

/**
 * ListView with a pull-down refresh header and a load-more footer. Pulled down at its top past the
 * header's height, it calls onRefresh on release; pulled up at its end far enough, or with its
 * footer tapped, it calls onLoadMore while pull-load is enabled. stopRefresh and stopLoadMore end
 * the indicators.
 */
public class XListView extends ListView {
	/** A finger's move counts this many times less on the header and footer. */
	private static final float OFFSET_RATIO = 1.8f;
	/** How far the footer must be pulled up, in pixels, for a release to load more. */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 means no gesture is tracked; the end of each gesture resets it.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	private View mHeaderView;
	private View mHeaderArrow;
	private View mHeaderProgressBar;
	private TextView mHeaderHintView;
	private TextView mHeaderTimeView;
	/** Height of the header's content: the pull that starts a refresh, and the header while refreshing. */
	private int mHeaderHeight;
	/**
	 * While true the header stays open at mHeaderHeight and its hint stays on loading.
	 */
	private boolean mPullRefreshing = false;

	private View mFooterView;
	private View mFooterContent;
	private View mFooterProgressBar;
	private TextView mFooterHintView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	/** Hears the pulls and the footer tap. */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHintView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Read from layout params, so the header layout must give that content a fixed height in
		// pixels.
		mHeaderHeight = mHeaderView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Header and footer count in getCount and in the positions that item listeners receive, so
		// row 0 of the adapter is position 1.
		addHeaderView(mHeaderView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		addFooterView(mFooterView, null, false);
		// Starts disabled: footer content gone and taps on it ignored.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/** Shows the footer and lets it load more, or hides it. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mPullLoading = false;
		showFooterHint();
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		mFooterView.setOnClickListener(enable ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		} : null);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			showFooterHint();
		}
	}

	private void showFooterHint() {
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterHintView.setVisibility(View.VISIBLE);
		mFooterHintView.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Clamped at 0, so pushing up on an open header closes it and goes no further.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		// The cast requires the footer layout to hold its content in a LinearLayout.
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		mFooterContent.setLayoutParams(lp);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderArrow.setVisibility(View.INVISIBLE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderHintView.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// The tap and the pull both lead here; this keeps them from starting a second load before
		// stopLoadMore.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterHintView.setVisibility(View.INVISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gives a baseline to a gesture whose down was not seen, so its first move has delta 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		boolean atTop = getFirstVisiblePosition() == 0;
		// Read before this event scrolls the list. With an empty adapter the count is 2, header
		// and footer, so atTop and atEnd both hold and the header branch is checked first.
		boolean atEnd = getLastVisiblePosition() == getCount() - 1;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive for a downward move; a 90 px move down adds 90 / 1.8 = 50 px to the header.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// An open header also takes upward moves, which shrink it.
			if (atTop && (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
				if (!mPullRefreshing) {
					// The hint shows ready once the header outgrows its content: with
					// mHeaderHeight 60 that needs more than about 108 px of finger travel.
					mHeaderHintView.setText(getHeaderHeight() > mHeaderHeight
							? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				}
			} else if (atEnd && (getFooterMargin() > 0 || deltaY < 0)) {
				// Upward moves have negative delta, so subtracting grows the margin: 45 px up adds
				// 25 px.
				setFooterMargin(getFooterMargin() - (int) (deltaY / OFFSET_RATIO));
				if (mEnablePullLoad && !mPullLoading) {
					// Ready past 50 px of margin, about 90 px of finger travel.
					mFooterHintView.setText(getFooterMargin() > PULL_LOAD_MORE_DELTA
							? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
				}
			}
			break;
		default:
			mLastY = -1;
			if (atTop && getHeaderHeight() > 0) {
				if (getHeaderHeight() > mHeaderHeight && !mPullRefreshing) {
					startRefresh();
				}
				// A running refresh keeps the header at its content height; otherwise it closes.
				setHeaderHeight(mPullRefreshing ? mHeaderHeight : 0);
			} else if (atEnd && getFooterMargin() > 0) {
				if (mEnablePullLoad && getFooterMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				setFooterMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
