/*
 * Shows the trial reports for one trial id as a paged grid of discovery posts with sticky section
 * headers. onViewCreated reads the trial id and asks DiscoveryApi for the page at offset 0.
 * onDataLoaded merges each page into mDiscoveryList by index, sorts it and refreshes the adapter.
 * onScroll asks for the next page, at the list's current size, whenever the last row is visible,
 * until a short page sets isNoMore. MyAdapter reads the same list to bind each post's author,
 * body, reprint, video, likes, product and topic, and wires each area to a screen it opens.
 */
package com.dratavia.happykids.kidstry;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.post.PostActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.discovery.TopicDetailsFragment;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.MicroVideo;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.widgets.stickygridheaders.StickyGridHeadersGridView;
import com.dratavia.happykids.widgets.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.LimitClickListener;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import net.solletia.java.generics.CollectionUtils;

/**
 * The fragment is both the page-loader callback and the grid's scroll listener. Loading, paging
 * and rendering therefore all share mDiscoveryList, isNoMore and the single api instance.
 */
public class KidsTryReportFragment extends PTFragment implements DiscoveryApi.DiscoveryDataLoaderListener, AbsListView.OnScrollListener
{
    @Override
    public int getInitLayoutId()
    {
        return R.layout.fragment_kids_try_report;
    }

    /**
     * Comes from the "trial_id" argument. It is sent with every page request, so it must be set
     * before any scroll callback can fire.
     */
    private String mTrialId;
    private View footer;
    private ImageView anim_reload;
    private TextView text_reload;
    private View sayhi;
    private StickyGridHeadersGridView report_list;
    private MyAdapter mAdapter;
    /**
     * Holds the merged, sorted posts. The adapter indexes into it directly, and the touch handler
     * and span clicks read it, so it must only change on the UI thread followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Discovery> mDiscoveryList = new ArrayList<>();
    /**
     * This one instance serves both the page loads and the like requests that the zan button
     * sends.
     */
    DiscoveryApi api = new DiscoveryApi();

    @Override
    public void onViewCreated(View rootView)
    {
        super.onViewCreated(rootView);
        // getArguments() must not be null here, or this call throws before the missing-id check
        // can run. An absent key yields null through the explicit default.
        mTrialId = getArguments().getString("trial_id", null);
        // Without a trial id no request can be built, so the user sees a toast and the host
        // activity closes instead of an empty list.
        if (mTrialId == null)
        {
            PTToast.show("参数错误");
            getActivity().finish();
        } else
        {
            footer = View.inflate(getActivity(), R.layout.list_home_footer, null);
            anim_reload = (ImageView) footer.findViewById(R.id.ani_pinwheel_loading);
            text_reload = (TextView) footer.findViewById(R.id.footer_text);
            sayhi = footer.findViewById(R.id.sayhi);
            report_list = (StickyGridHeadersGridView) rootView.findViewById(R.id.report_list);
            mAdapter = new MyAdapter();
            report_list.setAdapter(mAdapter);
            report_list.setOnScrollListener(this);
            // The loading view is set to state 1 before the first request. onDataLoaded later
            // moves it to 2 for an empty first page or to 3 after any other successful load.
            getLoadingView().setLoadingState(1);
            // The first page always starts at offset 0, which is what makes onDataLoaded clear and
            // replace the list.
            api.beginTransAction(this).getTryReportList(0, mTrialId, this);
        }
    }

    /**
     * Merges one page into mDiscoveryList. An offset of 0 replaces the whole list. A later offset
     * writes each item at offset plus i, appending when that index equals the current size and
     * overwriting otherwise. The list is then re-sorted and the adapter refreshed. Any failure, on
     * any page, shows a toast and closes the activity.
     */
    @Override
    public void onDataLoaded(int offset, boolean success, Discovery[] response)
    {
        if (success)
        {
            if (offset == 0)
            {
                // The list is cleared first so that a repeated first-page load replaces the rows
                // rather than duplicating them.
                mDiscoveryList.clear();
                if (CollectionUtils.sizeOf(response) != 0)
                {
                    mDiscoveryList.addAll(Arrays.asList(response));
                } else
                {
                    // An empty or null first page leaves the list empty, sets loading state 2 and
                    // returns early, so isNoMore and the adapter refresh are both skipped.
                    if (response == null || response.length == 0)
                    {
                        getLoadingView().setLoadingState(2);
                        return;
                    }
                }
            } else if (CollectionUtils.sizeOf(response) > 0)
            {
                // Index-based merging makes a repeated request for the same offset harmless. For
                // example, with 10 rows loaded, a page at offset 10 appends rows 10 to 19. If that
                // same page arrives again, onScroll sees 20 rows and it overwrites nothing, while
                // a page at offset 5 with 3 items would overwrite rows 5, 6 and 7.
                for (int i = 0; i < response.length; i++)
                {
                    if (offset + i == mDiscoveryList.size())
                    {
                        mDiscoveryList.add(response[i]);

                    } else
                    {
                        mDiscoveryList.set(offset + i, response[i]);
                    }
                }
            }
            // Pages are taken as holding up to 10 items. A page of 7 items, or a null page, marks
            // the end, and onScroll stops requesting. isNoMore is never reset back to false here.
            if (response == null || response.length < 10)
            {
                isNoMore = true;
            }
            getLoadingView().setLoadingState(3);
            // The sort runs after every merge. The sticky-header grid groups consecutive rows that
            // share a header id, so this order decides how the sections form.
            Collections.sort(mDiscoveryList,new TryReportComparable());

            mAdapter.notifyDataSetChanged();

        } else
        {
            PTToast.show("网络错误");
            getActivity().finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    /**
     * Becomes true once a page shorter than 10 items arrives, and from then on it blocks any
     * further page request from onScroll.
     */
    private boolean isNoMore = false;

    /**
     * Scroll callbacks arrive often. A request goes out each time the last visible position is the
     * last row and more pages may exist. The offset is the current list size, so the next page
     * continues right after the loaded rows.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (view.getLastVisiblePosition() == mDiscoveryList.size() - 1 && !isNoMore)
        {
            api.beginTransAction(this).getTryReportList(mDiscoveryList.size(), mTrialId, this);
        }
    }

    /**
     * A clickable span placed over a nickname in the decoded reprint chain. A click opens that
     * user's personal discovery page, keyed by "person".
     */
    class MySpan extends ClickableSpan
    {

        String uid;

        MySpan(String uid)
        {
            this.uid = uid;
        }

        @Override
        public void onClick(View widget)
        {
            Bundle bundle = new Bundle();
            bundle.putString("person", uid);
            FragmentContainerActivity.startFragment(getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
        }

        /**
         * Drops the default link underline and colours the nickname with the related-item colour,
         * so the span reads as a highlighted name.
         */
        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.discovery_relative_color));
        }

    }

    /**
     * Feeds the sticky-header grid from mDiscoveryList. Rows are split into two sections by the
     * post type. getView recycles row views through ListItemViewHolder and rebinds every area on
     * each call, because a recycled row may still carry another post's state.
     */
    class MyAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter
    {
        @Override
        public long getHeaderId(int position)
        {
            // A type of "0" maps to header id 1 and any other type, including null, maps to 0.
            // Only these two sections exist, and getHeaderView uses the same test to choose the
            // label.
            return "0".equals(mDiscoveryList.get(position).getType()) ? 1 : 0;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent)
        {
            HeaderViewHolder holder = null;

            if (convertView == null)
            {
                convertView = View.inflate(getActivity(), R.layout.list_report_header, null);
                holder = new HeaderViewHolder();
                holder.txt_header = (TextView) convertView.findViewById(R.id.txt_header);

                convertView.setTag(holder);
            } else
            {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // The label follows the same type test as getHeaderId: "0" gets the short-review label
            // and everything else gets the long-review label.
            if ("0".equals(mDiscoveryList.get(position).getType()))
            {
                holder.txt_header.setText("短评");
            } else
            {
                holder.txt_header.setText("长评");
            }

            return convertView;
        }

        @Override
        public int getCount()
        {
            return mDiscoveryList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Builds the child description shown after the author's role note: age, then a boy or girl
         * word, then a suffix for the parent's role. The default user id gets an empty string.
         */
        private String getKidsInfo(Discovery discovery)
        {
            String mKidsInfo = "";
            boolean equals = discovery.getUid().equals(UserApi.DEFUALT_DA_UID);
            try
            {
                if (!equals)
                {
                    // baby_age holds seconds and is multiplied by 1000 into milliseconds for
                    // calcAge. A value that is not numeric throws into the empty catch, which
                    // leaves the string empty.
                    String age = TimeUtils.calcAge(Long.parseLong(discovery.getBaby_age()) * 1000);
                    mKidsInfo = mKidsInfo + age;
                    // Only "1" picks the boy label. Any other sex value, including null, picks the
                    // girl label.
                    mKidsInfo = mKidsInfo + ("1".equals(discovery.getBaby_sex()) ? "男孩" : "女孩");
                    // Roles 1, 2 and 3 append the suffix for other, mother and father. Any other
                    // number appends nothing. A non-numeric role is swallowed by the catch, so the
                    // age and sex already appended are still returned.
                    switch ((Integer.parseInt(discovery.getParent_role())))
                    {
                        case 1:
                            mKidsInfo = mKidsInfo + "的其他";
                            break;
                        case 2:
                            mKidsInfo = mKidsInfo + "的妈妈";
                            break;
                        case 3:
                            mKidsInfo = mKidsInfo + "的爸爸";
                            break;
                        default:
                            break;
                    }
                }

            } catch (Exception e)
            {
            }
            return mKidsInfo;
        }

        /**
         * A single listener is shared by all rows. It reads the MicroVideo from the clicked view's
         * tag, so getView must set that tag before the listener is attached.
         */
        OnClickListener onMicroVideoOnclickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MicroVideo video = (MicroVideo) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("url", video.getVideo());
                ActivityLauncher.startActivity(getActivity(), VideoPlayActivity.class, bundle);
            }
        };
        /**
         * Reads the Discovery from the view's tag and opens its discussion by the "did" key. It is
         * attached only when getDiscussion() is non-null.
         */
        OnClickListener topicOnclickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Discovery discovery = (Discovery) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("did", discovery.getDiscussion().getDiscussion_id());
                FragmentContainerActivity.startFragment(getActivity(), TopicDetailsFragment.class.getName(), bundle);
            }
        };
        /**
         * Opens the linked article when the post has a link. Otherwise it opens the reprinted
         * source post by its fid. getView attaches this listener only when a link or a reprint
         * exists, so getReprint() is non-null whenever the else branch runs.
         */
        OnClickListener articleAreaOnclickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Discovery discovery = (Discovery) v.getTag();

                if (discovery.getLink() != null)
                {
                    // The analytics event is sent only outside the debug host and only for link
                    // posts. The 3104 statistic below is posted for every click.
                    if (!ApiConstants.DEBUG_HOST)
                    {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("由发现进入", discovery.getLink().getTitle());
                        MobclickAgent.onEvent(getActivity(), "article_click", map);
                    }
                }
                StatisticHelper.postStatistic(3104);
                if (discovery.getLink() != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", discovery.getLink().getId());
                    FragmentContainerActivity.startFragment(getActivity(), ArticleDetailFragment.class.getName(), bundle);
                } else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", discovery.getReprint().getSource_found_fid());
                    FragmentContainerActivity.startFragment(getActivity(), DiscoveryDetailFragment.class.getName(), bundle);
                }

            }
        };
        /**
         * Opens the post's detail with goto_comments set to true, which differs from the whole-row
         * click that opens the same detail without that flag.
         */
        OnClickListener commentOnclickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Discovery discovery = (Discovery) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("fid", discovery.getId());
                bundle.putBoolean("goto_comments", true);
                FragmentContainerActivity.startFragment(getActivity(), DiscoveryDetailFragment.class.getName(), bundle);
            }
        };
        /**
         * Used only for products with status 1, where getView also sets the tag. Other products
         * get a null listener, so this never sees a missing product.
         */
        OnClickListener discoveryRelAreaOnClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StatisticHelper.postStatistic(3103);

                Discovery discovery = (Discovery) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("pid", discovery.getProduct().getId());
                FragmentContainerActivity.startFragment(getActivity(), ProductDetailFragment.class.getName(), bundle);
            }
        };

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            ListItemViewHolder holder;
            final Discovery discovery = mDiscoveryList.get(position);
            // A recycled view without a tag is inflated again rather than cast, so the holder
            // taken in the else branch is always a ListItemViewHolder set by this method.
            if (convertView == null || convertView.getTag() == null)
            {
                convertView = View.inflate(getActivity(), R.layout.list_item_discovery, null);
                holder = new ListItemViewHolder();
                holder.text_resend = (TextView) convertView.findViewById(R.id.text_resend);
                holder.source_user = (TextView) convertView.findViewById(R.id.source_user);
                holder.user_area = convertView.findViewById(R.id.user_area);
                holder.sv_user_icon = (SimpleDraweeView) convertView.findViewById(R.id.sv_user_icon);
                holder.iv_user_role = (ImageView) convertView.findViewById(R.id.iv_user_role);
                holder.user_title = (TextView) convertView.findViewById(R.id.user_title);
                holder.user_role = (TextView) convertView.findViewById(R.id.user_role);
                holder.discovery_date = (TextView) convertView.findViewById(R.id.discovery_date);
                holder.discovery_content = (TextView) convertView.findViewById(R.id.discovery_content);
                holder.text_comments = (TextView) convertView.findViewById(R.id.text_comments);
                holder.text_zan = (TextView) convertView.findViewById(R.id.text_zan);
                holder.discovery_gallery = (ChangeableGridGallery) convertView.findViewById(R.id.discovery_gallery);
                holder.text_delete = (TextView) convertView.findViewById(R.id.text_delete);
                holder.article_content_area = (LinearLayout) convertView.findViewById(R.id.article_content_area);
                holder.resend_gallery = (ChangeableGridGallery) convertView.findViewById(R.id.resend_gallery);
                holder.discovery_rel_area = (LinearLayout) convertView.findViewById(R.id.discovery_rel_area);
                holder.discovery_rel_icon = (ImageView) convertView.findViewById(R.id.discovery_rel_icon);
                holder.discovery_rel_content = (TextView) convertView.findViewById(R.id.discovery_rel_content);
                holder.topic_rel_area = (LinearLayout) convertView.findViewById(R.id.topic_rel_area);
                holder.topic_rel_icon = (ImageView) convertView.findViewById(R.id.topic_rel_icon);
                holder.topic_rel_content = (TextView) convertView.findViewById(R.id.topic_rel_content);
                holder.article_area = (LinearLayout) convertView.findViewById(R.id.article_area);
                holder.article_title = (TextView) convertView.findViewById(R.id.article_title);
                holder.article_desc = (TextView) convertView.findViewById(R.id.article_desc);
                holder.article_agerange = (TextView) convertView.findViewById(R.id.article_accept);
                holder.article_icon = (PTDraweeView) convertView.findViewById(R.id.article_icon);
                holder.micro_video_area = (RelativeLayout) convertView.findViewById(R.id.micro_video_area);
                holder.micro_video_icon = (PTDraweeView) convertView.findViewById(R.id.micro_video_icon);
                holder.micro_video_area2 = (RelativeLayout) convertView.findViewById(R.id.micro_video_area2);
                holder.micro_video_icon2 = (PTDraweeView) convertView.findViewById(R.id.micro_video_icon2);

                convertView.setTag(holder);
            } else
            {
                holder = (ListItemViewHolder) convertView.getTag();
            }
            final ListItemViewHolder finalHolder = holder;
            // The row listener is replaced on every bind so that it captures this position's
            // discovery and not the one a recycled view last showed.
            convertView.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    StatisticHelper.postStatistic(3105);
                    Bundle bundle = new Bundle();
                    bundle.putString("fid", discovery.getId());
                    FragmentContainerActivity.startFragment(getActivity(), DiscoveryDetailFragment.class.getName(), bundle);
                }
            });

            // Both video areas are hidden first because a recycled row may show one from an
            // earlier post. At most one is shown again below.
            finalHolder.micro_video_area.setVisibility(View.GONE);
            finalHolder.micro_video_area2.setVisibility(View.GONE);

            if(discovery.getVideo()!=null){
                // A reprint with a source user id uses the second video area. Any other video
                // post, including a reprint without a source uid, uses the first.
                if(discovery.getReprint()!=null&&!TextUtils.isEmpty(discovery.getReprint().getSoucer_user_uid())){
                    finalHolder.micro_video_area2.setVisibility(View.VISIBLE);
                    UiHelper.setDraweeUrl(finalHolder.micro_video_icon2,discovery.getVideo().getVideo_icon().getUrl());
                    finalHolder.micro_video_area2.setTag(discovery.getVideo());
                    finalHolder.micro_video_area2.setOnClickListener(onMicroVideoOnclickListener);
                }else{
                    finalHolder.micro_video_area.setVisibility(View.VISIBLE);
                    UiHelper.setDraweeUrl(finalHolder.micro_video_icon,discovery.getVideo().getVideo_icon().getUrl());
                    finalHolder.micro_video_area.setTag(discovery.getVideo());
                    finalHolder.micro_video_area.setOnClickListener(onMicroVideoOnclickListener);
                }

            }
            finalHolder.text_delete.setVisibility(View.GONE);
            //头像

            UiHelper.updatePortrait(finalHolder.sv_user_icon, discovery.getPortrait().getUrl());
            finalHolder.user_title.setText(discovery.getNickname());
            finalHolder.iv_user_role.setVisibility("2".equals(discovery.getRole()) ? View.VISIBLE : View.GONE);
            String rolenote = discovery.getRolenote();
            String mKidsInfo = getKidsInfo(discovery);

            finalHolder.user_role.setVisibility(View.VISIBLE);
            // With a role note the text is the note, a slash, then the child info. For example, a
            // note with an empty child info gives the note followed by a lone "/". Without a note
            // it is just the child info.
            finalHolder.user_role.setText((TextUtils.isEmpty(rolenote)) ? mKidsInfo : rolenote + "/" + mKidsInfo);

            finalHolder.discovery_gallery.setVisibility(View.VISIBLE);
            //发现主题基本信息设置
            finalHolder.discovery_date.setText(TimeUtils.formatTime(discovery.getAdd_time()));

            //发现主体内容设置
            UiHelper.updateGridGallery(finalHolder.discovery_gallery, discovery.getPics());

            // The source line and the reprint gallery are hidden by default. Only the
            // link-with-source and reprint branches below show them again.
            finalHolder.source_user.setVisibility(View.GONE);
            finalHolder.resend_gallery.setVisibility(View.GONE);

            if (discovery.getLink() != null)
            {
                finalHolder.article_area.setVisibility(View.VISIBLE);
                finalHolder.article_content_area.setVisibility(View.VISIBLE);
                finalHolder.article_title.setText(discovery.getLink().getTitle());
                finalHolder.article_desc.setText(discovery.getLink().getSubtitle());
                finalHolder.article_agerange.setText("适用年龄：" + discovery.getLink().getAge_range());
                UiHelper.setDraweeUrl(finalHolder.article_icon, discovery.getLink().getIcon().getUrl());
                // A link without a source user id is the author's own article, so only the fixed
                // new-article text appears and no reprint chain is decoded.
                if (TextUtils.isEmpty(discovery.getLink().getSoucer_user_uid()))
                {
                    finalHolder.discovery_content.setText("我刚发表了一篇新文章");
                } else
                {
                    String note = discovery.getLink().getSource_found_note();
                    if (note == null)
                    {
                        note = "我刚发表了一篇新文章";
                    }
                    Spanned content = Html.fromHtml("<font color='#3178bd'>" + discovery.getLink().getSoucer_user_nickname()
                            + ":</font>" + note);
                    finalHolder.source_user.setVisibility(View.VISIBLE);
                    finalHolder.source_user.setText(content);
                    // reprint_note is Base64-encoded JSON whose "data" array holds nickname, note
                    // and uid per entry. The loop below turns it into one clickable string.
                    String htmlStr = new String(Base64.decode(discovery.getLink().getReprint_note().getBytes(), Base64.DEFAULT));
                    JSONObject obj = JSONObject.parseObject(htmlStr);
                    JSONArray array = obj.getJSONArray("data");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int length = 0;

                    // The first entry adds only its note. Each later entry adds its nickname and
                    // then its note, with a MySpan over the nickname. length tracks the builder's
                    // end. For example, notes "ab" then nick "Li" with note ":x" give "abLi:x", a
                    // span over [2,4), and a final length of 6.
                    for (int n = 0; n < array.size(); n++)
                    {
                        JSONObject item = array.getJSONObject(n);
                        String nick = item.getString("nickname");
                        String tnote = item.getString("note");
                        String uid = item.getString("uid");
                        if (n == 0)
                        {
                            builder.append(tnote);
                            length += tnote.length();
                        } else
                        {
                            builder.append(nick + tnote);
                            builder.setSpan(new MySpan(uid), length, length + nick.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            length += nick.length() + tnote.length();
                        }

                    }
                    // LinkMovementMethod is what routes taps to the MySpan click handlers. Without
                    // it the nicknames would show as coloured text but not respond to taps.
                    finalHolder.discovery_content.setMovementMethod(LinkMovementMethod.getInstance());
                    finalHolder.discovery_content.setText(builder);

                }
            } else if (discovery.getReprint() != null)
            {
                // A reprint replaces the post's own gallery with the source's pictures and hides
                // the article content block, while keeping article_area visible as the tap target.
                finalHolder.article_area.setVisibility(View.VISIBLE);
                finalHolder.discovery_gallery.setVisibility(View.GONE);
                finalHolder.article_content_area.setVisibility(View.GONE);
                finalHolder.resend_gallery.setVisibility(View.VISIBLE);

                UiHelper.updateGridGallery(finalHolder.resend_gallery, discovery.getReprint().getSource_found_pics());
                Spanned content = Html.fromHtml("<font color='#3178bd'>"
                        + discovery.getReprint().getSoucer_user_nickname()
                        + ":</font>" + (discovery.getReprint().getSource_found_note() == null ? "" : discovery.getReprint().getSource_found_note()));
                finalHolder.source_user.setVisibility(View.VISIBLE);
                finalHolder.source_user.setText(content);
                // Decodes the same Base64 JSON chain format as the link branch, and builds the
                // spans by the same first-entry rule.
                String htmlStr = new String(Base64.decode(discovery.getReprint().getReprint_note().getBytes(), Base64.DEFAULT));
                JSONObject obj = JSONObject.parseObject(htmlStr);
                JSONArray array = obj.getJSONArray("data");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int length = 0;

                for (int n = 0; n < array.size(); n++)
                {
                    JSONObject item = array.getJSONObject(n);
                    String nick = item.getString("nickname");
                    String tnote = item.getString("note");
                    String uid = item.getString("uid");
                    if (n == 0)
                    {
                        builder.append(tnote);
                        length += tnote.length();
                    } else
                    {
                        builder.append(nick + tnote);
                        builder.setSpan(new MySpan(uid), length, length + nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        length += nick.length() + tnote.length();
                    }

                }
                finalHolder.discovery_content.setMovementMethod(LinkMovementMethod.getInstance());
                finalHolder.discovery_content.setText(builder);
            } else
            {
                // A plain post hides the article block and shows its note as the body. Its own
                // gallery stays visible from the earlier default.
                finalHolder.article_area.setVisibility(View.GONE);
                finalHolder.discovery_content.setText(discovery.getNote());
            }
            //评论信息设置
            String comment = String.valueOf(discovery.getCommentCount());
            // A count of zero shows the comment label instead of "0", while any other count shows
            // as a number, for example 12 shows as "12".
            if ("0".equals(comment))
            {
                comment = "评论";
            }
            finalHolder.text_comments.setText(comment);
            finalHolder.text_zan.setText(StringUtils.formatCount(discovery.getZan()));
            // The icon and colour are set from the current is_zan value on each bind, so a
            // recycled row never keeps the previous post's like state.
            if (discovery.is_zan())
            {
                UiHelper.setDrawableLeft(finalHolder.text_zan, R.drawable.icons_18_23);
                finalHolder.text_zan.setTextColor(Color.rgb(255, 110, 17));
            } else
            {
                UiHelper.setDrawableLeft(finalHolder.text_zan, R.drawable.icons_18_22);
                finalHolder.text_zan.setTextColor(Color.rgb(100, 100, 100));
            }

            //动作事件
            finalHolder.text_zan.setOnClickListener(new LimitClickListener()
            {
                @Override
                public boolean ifDelayClick(View v)
                {
                    return true;
                }

                @Override
                public void onAbstractClick(View v, int clickCount)
                {

                    // Odd click counts send a like request and then flip the local state. Even
                    // counts only call onFinish and return, with no request and no flip. For
                    // example, count 1 sends and flips, while count 2 does neither.
                    if (clickCount % 2 != 0)
                    {
                        api.like("1", discovery.getUid(), discovery.getId(), discovery.getId(), new DiscoveryApi.LikeListener()
                        {
                            @Override
                            public void onLike(int status)
                            {
                                onFinish(finalHolder.text_zan);
                            }
                        });
                    } else
                    {
                        onFinish(finalHolder.text_zan);
                        return;
                    }
                    // The local state flips with each request sent. The count and icon update
                    // right away instead of waiting for the server.
                    if (discovery.is_zan())
                    {
                        discovery.setZan(discovery.getZan() - 1);
                        discovery.setIs_zan(false);
                    } else
                    {
                        discovery.setZan(discovery.getZan() + 1);

                        discovery.setIs_zan(true);
                    }

                    // The same count, icon and colour rules used at bind time are repeated here so
                    // that the row updates without a full adapter refresh.
                    finalHolder.text_zan.setText(StringUtils.formatCount(discovery.getZan()));
                    if (discovery.is_zan())
                    {
                        UiHelper.setDrawableLeft(finalHolder.text_zan, R.drawable.icons_18_23);
                        finalHolder.text_zan.setTextColor(Color.rgb(255, 110, 17));
                    } else
                    {
                        UiHelper.setDrawableLeft(finalHolder.text_zan, R.drawable.icons_18_22);
                        finalHolder.text_zan.setTextColor(Color.rgb(100, 100, 100));
                    }
                }
            });

            finalHolder.text_comments.setTag(discovery);
            finalHolder.text_comments.setOnClickListener(commentOnclickListener);
            // Opens the author's page on a press and release inside the user area. Returning true
            // consumes every event, so these touches never reach the row's own click listener.
            finalHolder.user_area.setOnTouchListener(new View.OnTouchListener()
            {

                private boolean mIfDown = false;

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            mIfDown = true;
                            break;
                        // There is no break after this case: it falls through into ACTION_CANCEL,
                        // which resets mIfDown after each release.
                        case MotionEvent.ACTION_UP:
                            if (mIfDown)
                            {
                                Bundle bundle = new Bundle();
                                // The uid is read from mDiscoveryList at touch time by position,
                                // not taken from the discovery captured at bind time.
                                bundle.putString("person", mDiscoveryList.get(position).getUid());
                                FragmentContainerActivity.startFragment(getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
                            }
                        case MotionEvent.ACTION_CANCEL:
                            mIfDown = false;
                            break;

                    }

                    return true;
                }
            });

            // The tag and listener are set only when a link or reprint exists. Otherwise
            // article_area is GONE from the branches above, so a stale listener from a recycled
            // row cannot be tapped.
            if (discovery.getLink() != null || discovery.getReprint() != null)
            {
                finalHolder.article_area.setTag(discovery);
                finalHolder.article_area.setOnClickListener(articleAreaOnclickListener);
            }

            if (discovery.getProduct() != null)
            {
                finalHolder.discovery_rel_area.setVisibility(View.VISIBLE);
                // Status 1 makes the product row tappable and shows its age range, for example the
                // title, then "/" and the age label, then "3-6". Any other status shows only the
                // title in grey, with a transparent background and no click listener.
                if (discovery.getProduct().getStatus() == 1)
                {
                    finalHolder.discovery_rel_icon.setImageResource(R.drawable.icons_18_13);
                    finalHolder.discovery_rel_content.setTextColor(getResources().getColor(R.color.discovery_relative_color));
                    finalHolder.discovery_rel_content.setText(discovery.getProduct().getTitle() + "/适用年龄" + discovery.getProduct()
                            .getAge_min() + "-" + discovery.getProduct().getAge_max());
                    finalHolder.discovery_rel_area.setBackgroundResource(R.drawable.btn_relative_bg);

                    finalHolder.discovery_rel_area.setTag(discovery);
                    finalHolder.discovery_rel_area.setOnClickListener(discoveryRelAreaOnClickListener);
                } else
                {
                    finalHolder.discovery_rel_icon.setImageResource(R.drawable.icons_18_14);
                    finalHolder.discovery_rel_content.setTextColor(getResources().getColor(R.color.text_color_gray));
                    finalHolder.discovery_rel_content.setText(discovery.getProduct().getTitle());
                    finalHolder.discovery_rel_area.setBackgroundColor(0);
                    finalHolder.discovery_rel_area.setOnClickListener(null);

                }
            } else
            {
                finalHolder.discovery_rel_area.setVisibility(View.GONE);
            }
            // Collects what the post editor needs to repost this item. type is "0" for reprints
            // and plain posts and "1" for links, source_fid points at the original post, and
            // reprint_fid is always this post's own id.
            finalHolder.text_resend.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Bundle b1 = new Bundle();

                    if (discovery.getReprint() != null)
                    {
                        b1.putString("type", "0");
                        b1.putString("source_note", discovery.getReprint().getSource_found_note());
                        b1.putString("source_fid", discovery.getReprint().getSource_found_fid());
                        b1.putString("nick", discovery.getReprint().getSoucer_user_nickname());
                        // The first source picture is used as the icon when the pics array has one,
                        // and the source user's portrait otherwise.
                        b1.putString("icon", discovery.getReprint().getSource_found_pics() != null && discovery.getReprint().getSource_found_pics().length > 0 ? discovery.getReprint()
                                .getSource_found_pics()[0].getUrl() : discovery.getReprint().getSoucer_user_portrait().getUrl());
                        b1.putString("resend", discovery.getReprint().getReprint_note());
                    } else if (discovery.getLink() != null)
                    {
                        b1.putString("type", "1");
                        // A link without a source fid is the author's own article, so this post
                        // itself becomes the source and no reprint chain is passed. Otherwise the
                        // link's source and its encoded chain are passed on.
                        if (TextUtils.isEmpty(discovery.getLink().getSource_found_fid()))
                        {
                            b1.putString("source_fid", discovery.getId());
                            b1.putString("nick", discovery.getNickname());
                        }else{
                            b1.putString("nick", discovery.getLink().getSoucer_user_nickname());
                            b1.putString("source_fid", discovery.getLink().getSource_found_fid());
                            b1.putString("resend", discovery.getLink().getReprint_note());
                        }


                        b1.putString("icon", discovery.getLink().getIcon().getUrl());
                        b1.putString("source_note", "我刚发表了一篇新文章");
                    } else
                    {
                        b1.putString("type", "0");
                        if (discovery.getLink() != null)
                        {
                            b1.putString("source_note", "我刚发表了一篇新文章");
                        } else
                        {
                            b1.putString("source_note", discovery.getNote());
                        }
                        b1.putString("source_fid", discovery.getId());
                        b1.putString("nick", discovery.getNickname());
                        // The icon for a plain post is the video cover when a video exists,
                        // otherwise the first picture, otherwise the author's portrait.
                        if(discovery.getVideo()!=null){
                            b1.putString("icon",discovery.getVideo().getVideo_icon().getUrl());
                        }else{
                            b1.putString("icon", discovery.getPics() != null && discovery.getPics().length > 0 ? discovery.getPics()[0].getUrl() : discovery
                                    .getPortrait().getUrl());
                        }

                    }
                    b1.putString("reprint_fid", discovery.getId());
                    TransitionHelper.gotoPostActivity(getActivity(), PostActivity.POST_TYPE_RESEND_DISCOVERY, b1);
                }
            });
            // The topic area is shown only when a discussion is attached. Otherwise it is hidden,
            // so a recycled row cannot keep another post's topic.
            if (discovery.getDiscussion() != null)
            {
                finalHolder.topic_rel_area.setVisibility(View.VISIBLE);
                finalHolder.topic_rel_area.setTag(discovery);
                finalHolder.topic_rel_area.setBackgroundResource(R.drawable.btn_relative_bg);
                finalHolder.topic_rel_content.setText(discovery.getDiscussion().getTitle());
                finalHolder.topic_rel_area.setOnClickListener(topicOnclickListener);
            } else
            {
                finalHolder.topic_rel_area.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Caches the views found once per inflated row so that getView can rebind without repeated
     * findViewById calls. article_agerange is bound to the article_accept view id.
     */
    class ListItemViewHolder
    {
        public TextView text_resend;
        public View user_area;
        public SimpleDraweeView sv_user_icon;
        public ImageView iv_user_role;
        public TextView user_title;
        public TextView user_role;
        public TextView discovery_date;
        public TextView discovery_content;
        public TextView text_comments;
        public TextView text_zan;
        public ChangeableGridGallery discovery_gallery;
        public TextView text_delete;
        public LinearLayout article_content_area;
        public TextView source_user;
        public ChangeableGridGallery resend_gallery;
        public LinearLayout discovery_rel_area;
        public ImageView discovery_rel_icon;
        public TextView discovery_rel_content;
        public LinearLayout topic_rel_area;
        public ImageView topic_rel_icon;
        public TextView topic_rel_content;
        public LinearLayout article_area;
        public TextView article_title;
        public PTDraweeView article_icon;
        public TextView article_desc;
        public TextView article_agerange;

        public RelativeLayout micro_video_area;
        public PTDraweeView micro_video_icon;
        public RelativeLayout micro_video_area2;
        public PTDraweeView micro_video_icon2;

    }

    /**
     * Caches the single label view of a reused section-header view.
     */
    class HeaderViewHolder
    {
        public TextView txt_header;
    }

}
