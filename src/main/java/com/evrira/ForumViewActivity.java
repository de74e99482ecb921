/*
 * Shows one forum post with its comments and lets the user like, comment, tag subscribed users,
 * edit, subscribe, bookmark and share it. onCreate gets the post id from the launch intent or a
 * deep link and fetches the post. Its success callback stores the post, subscribed users and
 * bookmark id in fields, then renderPost inflates the layout and wires every button. Each later
 * action sends its own asynchronous request and passes the JSON to a handler that calls
 * processServerResponse first and acts only when status is "SUCCESS". post.comments and
 * person_tagged are shared state mutated by loading, refreshing, creating, replying and editing.
 */
package com.evrira;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.UrlImageParser;
import com.evrira.models.ForumComment;
import com.evrira.models.ForumPost;
import com.evrira.models.User;
import com.evrira.views.ObservableScrollView;

import it.sephiroth.android.library.tooltip.TooltipManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.reflect.TypeToken;

/**
 * Extends BaseActivity and uses inherited members such as application, authUtil,
 * current_user_data, activity_layout, loading_dialog, processServerResponse, gotoTeam,
 * gotoForumPost and the loading dialog helpers, none of which are declared here.
 */
public class ForumViewActivity extends BaseActivity {

    /**
     * Id of the post on screen. The value -1 means no id was resolved: onCreate then redirects to
     * the forum list, and shareForum does nothing.
     */
    public int forum_id;
    public ForumPost post;
    /**
     * Read from the "scroll_bottom" intent extra. When true, renderPost scrolls to the bottom once
     * the layout is built.
     */
    public boolean scroll_bottom;
    /**
     * Guard against overlapping load-more requests. loadMoreComments sets it, and both the failure
     * callback and handleMoreCommentsResponse clear it.
     */
    public Boolean loading_more_comments = false;
    /**
     * Bookmark id supplied by the server, where -1 means not bookmarked. It decides which bookmark
     * button is visible and whether bookmarkButtonClickActionHandle creates or removes a bookmark.
     */
    public int bookmark_id;

    private Bitmap greedy_image;

    /**
     * Users offered in the tag dialog. Their order defines the positions stored in person_tagged
     * and the order of the dialog's usernames array.
     */
    public List<User> subscribed_users;
    /**
     * Holds positions into subscribed_users, not user ids. For example, tagging the first and
     * third subscribers stores [0, 2], and the submit methods turn each position into that
     * subscriber's id.
     */
    public List<Integer> person_tagged = new ArrayList<>();

    /**
     * Id of the last entry in post.comments, sent as the cursor for refreshComments. It keeps its
     * previous value, 0 if never set, when no comments are loaded.
     */
    public int last_comment_id;

    /**
     * Resolves the post id, falls back to the forum list if none is found, and starts the fetch.
     * The content layout is built only inside the success callback, so this class renders nothing
     * until the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        headerTooltip("The Forum is a section where you can interact with other managers of Pitchside and discuss about the game with them. You can post your queries related to the game, take tips from experienced managers, request features that you think can improve the game, report bugs that you face in the game and even participate in unofficial tournaments conducted by managers themselves.");

        // A missing "id" extra yields -1, which leaves room for the deep link branch below to
        // supply the id.
        forum_id = getIntent().getIntExtra("id", -1);

        scroll_bottom = getIntent().getBooleanExtra("scroll_bottom", false);

        // The deep link is used only when no tutorial step title is active and the user is logged
        // in with a non-empty auth token. Otherwise forum_id stays -1 and the activity redirects.
        Uri data = getIntent().getData();

        // Deep link: the post id is the second path segment
        if (forum_id == -1 && data != null && getCurrentTutorialStepTitle().equals("") && authUtil != null && authUtil.loggedIn && !authUtil.authToken.isEmpty()) {

            List<String> url_segments = data.getPathSegments();

            // The size and digits checks keep malformed paths out of parseInt. For example,
            // /forum/123 gives segments ["forum", "123"] and id 123, while /forum/abc leaves the
            // id at -1.
            if (url_segments.size() >= 2 && TextUtils.isDigitsOnly(url_segments.get(1))) {
                forum_id = Integer.parseInt(url_segments.get(1));
            }
        }

        // finish() comes before starting the list screen, so this empty activity does not stay on
        // the back stack.
        if (forum_id == -1) {
            finish();
            startActivity(new Intent(ForumViewActivity.this, ForumListActivity.class));
            return;
        }

        // Every response goes through processServerResponse first. On failure only a toast appears
        // and the post is never rendered.
        application.getApiService().forumViewActivity(forum_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonElement, Response response) {
                processServerResponse(jsonElement, true, null);

                if (jsonElement.get("status").getAsString().equals("SUCCESS")) {

                    Gson gson = new Gson();
                    // Gson maps the "post_data" object onto ForumPost, including the comments and
                    // pinned_comments lists that renderPost iterates.
                    post = gson.fromJson(jsonElement.get("post_data"), ForumPost.class);
                    // A TypeToken is needed because a generic List<User> type cannot be expressed
                    // with a plain class literal.
                    subscribed_users = gson.fromJson(jsonElement.get("subscribed_users"), new TypeToken<List<User>>() {}.getType());
                    bookmark_id = jsonElement.get("bookmark_id").getAsInt();

                    // Called last because renderPost reads post, subscribed_users and bookmark_id,
                    // so all three must be assigned first.
                    renderPost();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Reached from the header share button, which renderPost wires after post has been set. The id
     * check keeps an unresolved post from being shared.
     */
    public void shareForum() {
        if (forum_id != -1) {
            share(post.getShareUrl(), "Pitchside Forum Post", post.getShareDescription());
        }
    }

    /**
     * Inflates the post screen, fills it from post and attaches every action listener. Handlers
     * that need a full reload call gotoForumPost instead of calling this again.
     */
    public void renderPost() {

        // Replaces activity_layout with the freshly inflated tree. The other methods look their
        // views up in this tree.
        activity_layout = getActivityInflater(R.layout.activity_forum_view);

        // Only one of the two bookmark buttons stays visible. Both get the same listener, which
        // branches on bookmark_id.
        if (bookmark_id == -1) {
            activity_layout.findViewById(R.id.remove_bookmark_button).setVisibility(View.GONE);
        } else {
            activity_layout.findViewById(R.id.add_bookmark_button).setVisibility(View.GONE);
        }

        activity_layout.findViewById(R.id.add_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookmarkButtonClickActionHandle();

            }
        });

        activity_layout.findViewById(R.id.remove_bookmark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookmarkButtonClickActionHandle();
            }
        });

        LinearLayout post_container = (LinearLayout) activity_layout.findViewById(R.id.post);

        ((TextView) post_container.findViewById(R.id.post_title)).setText(post.title);

        ((TextView) post_container.findViewById(R.id.post_username_string)).setText(post.user.display_name);
        // Picasso loads the avatar asynchronously, so the image can appear after the rest of the
        // post.
        Picasso.with(this).load(post.user.profile_picture_url).into(((ImageView) post_container.findViewById(R.id.post_profile_pic_)));

        post_container.findViewById(R.id.post_profile_pic_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(post.user.team_id);
            }
        });

        ((TextView) post_container.findViewById(R.id.post_activity_time_string)).setText(post.activity_time_string);

        // The screenshot button appears only for a non-null, non-empty URL. Otherwise it keeps its
        // layout visibility and gets no listener.
        if (post.screenshot_url != null && !post.screenshot_url.equals("")) {
            post_container.findViewById(R.id.screen_shot_show).setVisibility(View.VISIBLE);
            post_container.findViewById(R.id.screen_shot_show).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog, and Picasso loads the screenshot into the
                    // dialog's image view.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForumViewActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.image_popup, null);
                    Picasso.with(ForumViewActivity.this).load(post.screenshot_url).into(((ImageView) dialogLayout.findViewById(R.id.popup_image)));
                    builder.setView(dialogLayout);
                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        // The listener is empty because an AlertDialog button dismisses the dialog
                        // on its own.
                        public void onClick(DialogInterface dialog, int id) {}
                    });
                    builder.show();
                }
            });

        }

        // This view is also passed to checkAndShowReadMore, which may collapse it after layout.
        TextView content = (TextView) post_container.findViewById(R.id.post_content);

        // The content is HTML. UrlImageParser is passed as the image getter, so img tags are
        // resolved through it into this view.
        content.setText(Html.fromHtml(post.content, new UrlImageParser(content, this), null));

        ((TextView) post_container.findViewById(R.id.post_content)).setMovementMethod(LinkMovementMethod.getInstance());

        // The like count and its slash separator are shown only when at least one like exists.
        // Both are hidden at zero.
        if (post.likes_count > 0) {
            ((TextView) post_container.findViewById(R.id.post_like_count)).setText(""+post.likes_count);
            ((TextView) post_container.findViewById(R.id.comment_slash)).setVisibility(View.VISIBLE);
        } else {
            post_container.findViewById(R.id.post_like_count).setVisibility(View.GONE);
            ((TextView) post_container.findViewById(R.id.comment_slash)).setVisibility(View.GONE);
        }

        ((TextView) post_container.findViewById(R.id.post_username_string)).setTextColor(Color.parseColor(post.user.getManagerLevelColor()));

        LinearLayout comments_container = (LinearLayout) activity_layout.findViewById(R.id.comments);

        // Counts every comment, hidden or not, so the ad slot follows the fourth entry of
        // post.comments rather than the fourth visible comment.
        int _index = 0;

        for (ForumComment comment : post.comments) {

            // Deleted and spam-marked comments get no view, but they remain in post.comments. They
            // therefore still count toward the offset sent by loadMoreComments.
            if (!comment.is_deleted && !comment.spam_marked) {
                comments_container.addView(renderComment(comment));
            }

            // A native ad is inserted after the fourth comment
            if (_index == 3) {
                // The ad needs user data with show_ads set and a preference flag that defaults to
                // false when unset.
                if (current_user_data != null && current_user_data.show_ads && isEnabledInPreference("inmobi_native", false)) {

                    // Inflated against comments_container so it gets the right layout params, but
                    // not attached there. It is added explicitly on the next line before
                    // renderFbNativeAd fills it.
                    ViewGroup adContainer = (ViewGroup) getLayoutInflater()
                            .inflate(R.layout.native_ad_container, comments_container, false);

                    comments_container.addView(adContainer);

                    renderFbNativeAd("YOUR_FB_PLACEMENT_ID", adContainer, R.layout.forum_comment_native_ad);

                }
            }

            _index++;
        }

        // Pinned comments go into a separate container with the same deleted and spam filter.
        for (ForumComment comment : post.pinned_comments) {
            if (!comment.is_deleted && !comment.spam_marked) {
                LinearLayout pinned_comments_container = (LinearLayout) activity_layout.findViewById(R.id.pinned_comments);
                pinned_comments_container.addView(renderPinnedComment(comment));
            }
        }

        // Each permission flag either wires its button or hides it. A hidden button never receives
        // a listener.
        if (post.can_current_user_like) {
            activity_layout.findViewById(R.id.post_like_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likePost();
                }
            });
        }else {
            activity_layout.findViewById(R.id.post_like_button).setVisibility(View.GONE);
        }

        if (post.can_current_user_edit) {
            activity_layout.findViewById(R.id.post_edit_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editPost();
                }
            });
        }else {
            activity_layout.findViewById(R.id.post_edit_button).setVisibility(View.GONE);
        }

        // Without comment permission the whole reply form is hidden, not just the submit button.
        if (post.can_current_user_comment) {
            activity_layout.findViewById(R.id.submit_forum_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });
        }else {
            activity_layout.findViewById(R.id.reply).setVisibility(View.GONE);
        }

        // When the server reports no older comments, the load-more control is hidden.
        // handleMoreCommentsResponse can also hide it later.
        if (post.has_more_comments) {
            activity_layout.findViewById(R.id.load_more_forum_comments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMoreComments();
                }
            });
        }else {
            activity_layout.findViewById(R.id.load_more_forum_comments).setVisibility(View.GONE);
        }

        // Both subscribe buttons always get listeners. Their visibility is decided separately
        // below and by the subscribe handlers.
        activity_layout.findViewById(R.id.forum_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscriveUser();
            }
        });

        activity_layout.findViewById(R.id.forum_unsubscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unsubscriveUser();
            }
        });

        activity_layout.findViewById(R.id.refresh_forum_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshComments();
            }
        });

        activity_layout.findViewById(R.id.header_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareForum();
            }
        });

        // At most one subscribe button is turned visible here, chosen by the current subscription
        // state. This happens only for users on the old onboarding system or who completed the
        // tutorial; otherwise the buttons keep the layout's visibility.
        if (current_user_data.isUsingOldOnboardingSystem() || current_user_data.has_completed_tutorial) {
            if (post.is_current_user_subscribed) {
                activity_layout.findViewById(R.id.forum_unsubscribe).setVisibility(View.VISIBLE);
            } else {
                activity_layout.findViewById(R.id.forum_subscribe).setVisibility(View.VISIBLE);
            }
        }

        post_container.findViewById(R.id.post_username_string).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(post.user.team_id);
            }
        });

        // Tapping the post's like count sends the forum id to the API method named renderPost. The
        // likers it returns are shown through handleLikersResponse with type "POST".
        post_container.findViewById(R.id.post_like_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("Loading Data...");
                application.getApiService().renderPost(forum_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {
                        handleLikersResponse(jsonElement, "POST");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        renderNewPageHeader("Forum");

        // Built once, in the same order as subscribed_users, so checkbox position i in the dialog
        // is subscriber i.
        final CharSequence usernames[] = new CharSequence[subscribed_users.size()];

        int i = 0;
        for (User user : subscribed_users) {
            usernames[i] = user.user_name;
            i++;
        }

        activity_layout.findViewById(R.id.forum_comment_form_tags).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is rebuilt from person_tagged on every open, so tags set by
                // the reply or edit paths show up pre-checked.
                boolean[] checked_array = new boolean[subscribed_users.size()];

                Arrays.fill(checked_array, false);

                for (int _index : person_tagged) {
                    checked_array[_index] = true;
                }

                final AlertDialog.Builder builder = new AlertDialog.Builder(ForumViewActivity.this);
                builder.setTitle("Select people you want to tag in this comment")
                        .setMultiChoiceItems(usernames, checked_array, new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                                // Ticking a box appends its position. Unticking removes it by
                                // value: Integer.valueOf selects List.remove(Object) rather than
                                // remove(int index).
                                if (b) {
                                    person_tagged.add(i);
                                } else if (person_tagged.contains(i)) {
                                    person_tagged.remove(Integer.valueOf(i));
                                }
                            }
                        }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The label names the first tagged subscriber in selection order, cut to 9
                        // characters plus ".." when 10 or longer, and adds a count of the rest.
                        // For example, "abcdefghijkl" with two more tagged gives "abcdefghi.. +2".
                        String tags_text = "Tag: Select Manager";

                        if (person_tagged.size() > 0) {

                            String uName = subscribed_users.get(person_tagged.get(0)).user_name;

                            if (uName.length() >= 10) {
                                uName = uName.substring(0, 9) + "..";
                            }

                            tags_text = uName + (person_tagged.size() > 1 ? " +" + (person_tagged.size() - 1) : "");
                        }

                        TextView tags_view = (TextView) activity_layout.findViewById(R.id.forum_comment_form_tags);
                        tags_view.setText(tags_text);
                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        });

        // Uses the bottom of the inflated tree as the scroll target for ScrollView.smoothScrollTo.
        if (scroll_bottom) {
            ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_layout);
            scrollView.smoothScrollTo(0, activity_layout.getBottom());
        }

        final Context context = this;

        showContentLayout();

        // The height check is done inside a layout listener because a TextView reports height 0
        // until it has been laid out.
        checkAndShowReadMore(post_container, content, context);

        renderGreedyBubble(activity_layout.findViewById(R.id.post_username_string));
    }

    // Collapses long post content to a fixed height and shows a "read more" toggle
    private void checkAndShowReadMore(final LinearLayout post_container, final TextView finalContent, final Context context) {
        // Runs once. It measures the laid-out content, collapses it if needed, then unregisters
        // itself so later layout passes, including the one caused by setHeight, do not collapse it
        // again.
        finalContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                final int actual_height = finalContent.getHeight();
                // TextView.setHeight works in pixels, so the limit is 250 px. For example, content
                // measuring 600 px is cut to 250 px, and read more restores it to 600 px.
                final int post_height = 250;
                if ( actual_height > post_height) {
                    finalContent.setHeight(post_height);

                    post_container.findViewById(R.id.read_more).setVisibility(View.VISIBLE);

                    post_container.findViewById(R.id.read_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Restores the height captured before collapsing and hides the toggle.
                            // Expanding is one way and there is no collapse again.
                            finalContent.setHeight(actual_height);
                            v.setVisibility(View.GONE);
                        }
                    });
                }
                // removeOnGlobalLayoutListener only exists from API 16 (JELLY_BEAN). Older
                // versions need the deprecated removeGlobalOnLayoutListener.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    finalContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else{
                    finalContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Asks the server for comments newer than the last one loaded. The loader indicator is hidden
     * in handleRefreshCommentsResponse.
     */
    public void refreshComments() {

        findViewById(R.id.refresh_forum_comments_loader).setVisibility(View.VISIBLE);

        // Equivalent to a non-empty check. With no comments, the request reuses whatever
        // last_comment_id already holds.
        if (post.comments.size() - 1 >= 0) {
            last_comment_id = post.comments.get(post.comments.size() - 1).id;
        }

        application.getApiService().loadRefreshComments(forum_id, last_comment_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonElement, Response response) {
                handleRefreshCommentsResponse(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends each returned comment, in the order received, to both post.comments and the bottom
     * of the view. The next refresh then starts from the newest id.
     */
    public void handleRefreshCommentsResponse(JsonObject jsonElement){
        processServerResponse(jsonElement, true, null);

        // The loader is hidden before the status check, so it also disappears for non-SUCCESS
        // responses.
        findViewById(R.id.refresh_forum_comments_loader).setVisibility(View.GONE);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            Gson gson = new Gson();
            List<ForumComment> comments = gson.fromJson(jsonElement.get("comments"), new TypeToken<List<ForumComment>>() {
            }.getType());

            LinearLayout comments_container = (LinearLayout) findViewById(R.id.comments);

            for (ForumComment comment : comments) {
                post.comments.add(comment);
                if (!comment.is_deleted && !comment.spam_marked) {
                    comments_container.addView(renderComment(comment));
                }
            }
        }
    }

    public void renderBreadcrumbs() {}

    /**
     * Sends the subscribe request. On SUCCESS, handleSubscribeUserResponse swaps the visible
     * button and shows the server's message.
     */
    public void subscriveUser() {

        showLoadingDialog("Subscribing..");

        application.getApiService().subscriveUser(forum_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleSubscribeUserResponse(json);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Mirror of subscriveUser for unsubscribing, handled by handleUnsubscriveUserResponse.
     */
    public void unsubscriveUser() {

        showLoadingDialog("Unsubscribing..");

        application.getApiService().unsubscriveUser(forum_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                handleUnsubscriveUserResponse(json);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only a SUCCESS status swaps the buttons. Other statuses leave the UI as it is after
     * processServerResponse has handled the response.
     */
    public void handleSubscribeUserResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            activity_layout.findViewById(R.id.forum_subscribe).setVisibility(View.GONE);
            activity_layout.findViewById(R.id.forum_unsubscribe).setVisibility(View.VISIBLE);

            Toast.makeText(ForumViewActivity.this, jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }

    public void handleUnsubscriveUserResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {

            activity_layout.findViewById(R.id.forum_unsubscribe).setVisibility(View.GONE);
            activity_layout.findViewById(R.id.forum_subscribe).setVisibility(View.VISIBLE);

            Toast.makeText(ForumViewActivity.this, jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Greys the edit button as tap feedback, then checks the permission again before leaving. This
     * activity finishes, and the update screen opens with the post's id, category id, title and
     * HTML content.
     */
    public void editPost() {

        activity_layout.findViewById(R.id.post_edit_button).setBackgroundColor(Color.parseColor("#EEEEEE"));

        if (post.can_current_user_edit) {

            finish();
            Intent intent = new Intent(this, ForumUpdateActivity.class);
            intent.putExtra("forum_id", forum_id);
            intent.putExtra("category_id", post.category.id);
            intent.putExtra("title", post.title);
            intent.putExtra("content", post.content);
            startActivity(intent);
        } else {
            Toast.makeText(this.getApplicationContext(),"You are not allowed this post.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests older comments using post.comments.size() as the offset. That size includes hidden
     * comments and ones added by refresh or create, so 20 loaded comments give offset 20.
     */
    public void loadMoreComments() {
        // Blocks overlapping requests. The flag is cleared when the request completes.
        if (!loading_more_comments) {
            loading_more_comments = true;

            findViewById(R.id.loader).setVisibility(View.VISIBLE);
            application.getApiService().loadMoreComments(forum_id, post.comments.size(), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonElement, Response response) {
                    handleMoreCommentsResponse(jsonElement);
                }

                @Override
                public void failure(RetrofitError error) {
                    loading_more_comments = false;
                    findViewById(R.id.loader).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Hides the tapped like button at once so it cannot be pressed twice. The comment's
     * likes_count captured at render time is passed on to compute the new count.
     */
    public void likeComment(final View view, final ForumComment comment, final View comment_el) {

        view.setVisibility(View.GONE);

        application.getApiService().likeComment(comment.id,new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonElement, Response response) {
                handleCommentLikeResponse(jsonElement, comment.likes_count, comment_el);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the post's like button before sending the request. On success handlePostLikeResponse
     * shows post.likes_count + 1.
     */
    public void likePost() {

        findViewById(R.id.post_like_button).setBackgroundColor(Color.parseColor("#BDEDFF"));
        findViewById(R.id.post_like_button).setVisibility(View.GONE);

        application.getApiService().likePost(forum_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonElement, Response response) {
                handlePostLikeResponse(jsonElement);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a new comment. Newlines are converted to "<br />" because comments are displayed
     * through Html.fromHtml; for example, "hi\nthere" becomes "hi<br />there".
     */
    public void submitComment() {

        EditText forum_comment_content = (EditText) findViewById(R.id.forum_comment_content);

        loading_dialog  = ProgressDialog.show(ForumViewActivity.this, "Submitting..", "Submitting Comment");

        // Tags are sent as form-style keys in person_tagged order. For example, positions [2, 0]
        // become tagged_users[0] = id of subscriber 2 and tagged_users[1] = id of subscriber 0.
        Map<String, String> tagged_users = new HashMap<>();

        if (person_tagged.size() > 0) {
            int i = 0;
            for (int index_ : person_tagged) {
                tagged_users.put("tagged_users["+i+"]", subscribed_users.get(index_).id +"");
                i++;
            }

        }else {
            // With nothing tagged, null is passed instead of an empty map.
            tagged_users = null;
        }

        application.getApiService().submitComment(forum_id, forum_comment_content.getText().toString().replaceAll("\\n", "<br />"),
                tagged_users, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {
                        handleCommentCreateResponse(jsonElement);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loading_dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Same request shape as submitComment but targets an existing comment id. On success,
     * handleCommentEditResponse reloads the whole post.
     */
    public void submitEditComment(final int comment_id) {

        EditText forum_comment_content = (EditText) activity_layout.findViewById(R.id.forum_comment_content);

        loading_dialog  = ProgressDialog.show(ForumViewActivity.this, "Submitting..", "Submitting Comment");

        Map<String, String> tagged_users = new HashMap<>();

        if (person_tagged.size() > 0) {
            int i = 0;
            for (int index_ : person_tagged) {
                tagged_users.put("tagged_users["+i+"]", subscribed_users.get(index_).id +"");
                i++;
            }

        }else {
            tagged_users = null;
        }

        application.getApiService().submitEditComment(comment_id, forum_comment_content.getText().toString().replaceAll("\\n", "<br />"),
                tagged_users, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {
                        handleCommentEditResponse(jsonElement);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loading_dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Prepends older comments fetched by loadMoreComments. The guard flag and loader are reset
     * before the status check, so any response unlocks further requests.
     */
    public void handleMoreCommentsResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        loading_more_comments = false;

        findViewById(R.id.loader).setVisibility(View.GONE);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            Gson gson = new Gson();
            List<ForumComment> comments = gson.fromJson(jsonElement.get("comments"), new TypeToken<List<ForumComment>>() {
            }.getType());

            LinearLayout comments_container = (LinearLayout) findViewById(R.id.comments);

            for (ForumComment comment : comments) {
                // Each comment is inserted at index 0 in both the list and the view, which
                // reverses the received order. A response [a, b, c] ends up as c, b, a above the
                // existing comments.
                post.comments.add(0,comment);
                if (!comment.is_deleted && !comment.spam_marked) {
                    comments_container.addView(renderComment(comment), 0);
                }
            }

            // The server's flag replaces the local one. Once it is false the load-more control is
            // hidden for good.
            post.has_more_comments = jsonElement.get("has_more_comments").getAsBoolean();

            if (!post.has_more_comments) {
                findViewById(R.id.load_more_forum_comments).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the server's like_message and shows post.likes_count + 1. The count view is made
     * visible in case it was hidden at zero, and post.likes_count itself stays unchanged.
     */
    public void handlePostLikeResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            post.like_message = jsonElement.get("like_message").getAsString();

            findViewById(R.id.post_like_count).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.post_like_count)).setText("" + (post.likes_count + 1));
        }
    }

    /**
     * Shows likes_count + 1 on the given comment view. The null check lets the request finish
     * without a view to update.
     */
    public void handleCommentLikeResponse(JsonObject jsonElement, int likes_count, View comment_el) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {

            if (comment_el != null) {
                comment_el.findViewById(R.id.comment_like_count).setVisibility(View.VISIBLE);
                ((TextView) comment_el.findViewById(R.id.comment_like_count)).setText("" + (likes_count + 1));
                ((TextView) comment_el.findViewById(R.id.comment_slash)).setVisibility(View.GONE);
            }

        }
    }

    /**
     * On success, shows the message and reloads the post through gotoForumPost so the edited
     * comment and the normal submit listener are restored.
     */
    public void handleCommentEditResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(getApplicationContext(), jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
            gotoForumPost(forum_id);
        }
    }

    /**
     * Appends the new comment to post.comments, so the next refresh uses its id as the cursor. On
     * success it clears the text box, the tag label and person_tagged.
     */
    public void handleCommentCreateResponse(JsonObject jsonElement) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {

            Gson gson = new Gson();

            ForumComment comment = gson.fromJson(jsonElement.get("comment"), ForumComment.class);

            post.comments.add(comment);

            LinearLayout comments_container = (LinearLayout) findViewById(R.id.comments);

            if (!comment.is_deleted && !comment.spam_marked) {
                comments_container.addView(renderComment(comment));
            }

            ((EditText) findViewById(R.id.forum_comment_content)).setText("");

            ((TextView) findViewById(R.id.forum_comment_form_tags)).setText("");

            person_tagged.clear();
        }
    }

    /**
     * A regular comment view with a different background on its wrapper, used for the pinned
     * section.
     */
    public View renderPinnedComment (final ForumComment comment) {
        View comment_el = renderComment(comment);
        comment_el.findViewById(R.id.forum_comment_wrapper).setBackgroundColor(Color.parseColor("#005b79"));
        return comment_el;
    }

    /**
     * Builds one comment view without attaching it. Callers add it to a container. Because it is
     * inflated with a null parent, its layout params are set near the end of this method.
     */
    public View renderComment(final ForumComment comment) {

        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View comment_el = vi.inflate(R.layout.forum_comment_item, null, false);

        // Display name is split so the "(...)" suffix can be drawn in grey
        String username_array[] = comment.user.display_name.split("\\(");

        // The split is at "(". For example, "Sam (Lvl 5)" gives ["Sam ", "Lvl 5)"], so "Sam " is
        // drawn in the level colour and "(Lvl 5)" in grey. Only the first two pieces are used.
        SpannableString span_one = new SpannableString(username_array[0]);

        SpannableString span_two;

        if (username_array.length > 1) {
            span_two = new SpannableString("(" + username_array[1]);
        } else {
            span_two = new SpannableString("");
        }

        span_one.setSpan(new ForegroundColorSpan(Color.parseColor(comment.user.getManagerLevelColor())), 0, span_one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span_two.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, span_two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The trailing empty string does not change the result. The two parts are joined with one
        // space between them.
        CharSequence colored_name = TextUtils.concat(span_one, " ", span_two,"");

        ((TextView) comment_el.findViewById(R.id.username_string)).setText(colored_name);

        // Developer comments show an icon that opens a tooltip when tapped.
        if (comment.is_dev_comment) {
            comment_el.findViewById(R.id.dev_reply_icon).setVisibility(View.VISIBLE);
            comment_el.findViewById(R.id.dev_reply_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTooltip(v, "HW DEV", TooltipManager.Gravity.RIGHT);
                }
            });
        }

        ((TextView) comment_el.findViewById(R.id.forum_comment_time)).setText(comment.activity_time_string);

        // The avatar and its tap-to-team listener are set only when a picture URL is present.
        if (comment.user.profile_picture_url != null) {
            Picasso.with(this).load(comment.user.profile_picture_url).into((ImageView) comment_el.findViewById(R.id.forum_comment_profile_pic));

            comment_el.findViewById(R.id.forum_comment_profile_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTeam(comment.user.team_id);
                }
            });

        }

        // Each tagged user is appended after a space. Users with a team become clickable spans
        // that open TeamViewActivity, while team_id -1 users appear as plain text.
        if (comment.comment_tags.size() > 0) {

            CharSequence tagged_users = new SpannableString("");

            for (final User user : comment.comment_tags) {

                if (user.team_id != -1) {

                    // Built per user inside the loop, so each span starts the intent for its own
                    // team.
                    final Intent team_view_activity = new Intent(this, TeamViewActivity.class);
                    team_view_activity.putExtra("id", user.team_id);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        public void onClick(View textView) {
                            startActivity(team_view_activity);
                        }
                    };

                    SpannableString user_name = new SpannableString(user.user_name);
                    // The span covers the whole name. LinkMovementMethod is set on the tags view
                    // below so ClickableSpan receives taps.
                    user_name.setSpan(clickableSpan, 0, user.user_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    tagged_users = TextUtils.concat(tagged_users, " ", user_name, "");
                }else {
                    tagged_users = TextUtils.concat(tagged_users, " ", user.user_name, "");
                }
            }

            comment_el.findViewById(R.id.comment_tagged_users).setVisibility(View.VISIBLE);
            ((TextView) comment_el.findViewById(R.id.comment_tagged_users)).setText(tagged_users);
            ((TextView) comment_el.findViewById(R.id.comment_tagged_users)).setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView content = (TextView) comment_el.findViewById(R.id.comment_content);

        // Same HTML and image handling as the post body. UrlImageParser is bound to this comment's
        // content view.
        content.setText(Html.fromHtml(comment.content, new UrlImageParser(content, this), null));

        ((TextView) comment_el.findViewById(R.id.comment_content)).setMovementMethod(LinkMovementMethod.getInstance());

        // The slash is shown only when there are likes. The like-permission branch below may hide
        // it again.
        if (comment.likes_count > 0) {
            ((TextView) comment_el.findViewById(R.id.comment_like_count)).setText(""+comment.likes_count);
            ((TextView) comment_el.findViewById(R.id.comment_slash)).setVisibility(View.VISIBLE);
        }else {
            comment_el.findViewById(R.id.comment_like_count).setVisibility(View.GONE);
        }

        ((TextView) comment_el.findViewById(R.id.username_string)).setTextColor(Color.parseColor(comment.user.getManagerLevelColor()));

        if (comment.can_current_user_like) {
            comment_el.findViewById(R.id.comment_like_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeComment(v, comment, comment_el);
                }
            });
        }else {
            comment_el.findViewById(R.id.comment_like_button).setVisibility(View.GONE);
            ((TextView) comment_el.findViewById(R.id.comment_slash)).setVisibility(View.GONE);
        }

        // The reply button appears only on other users' comments. Tapping it scrolls to the reply
        // form and replaces any existing tags with the comment's author.
        if (comment.user.id != current_user_data.user_id) {

            comment_el.findViewById(R.id.comment_reply_button).setVisibility(View.VISIBLE);

            comment_el.findViewById(R.id.comment_reply_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View reply = findViewById(R.id.reply);
                    ObservableScrollView scrollLayout = (ObservableScrollView) findViewById(R.id.scroll_layout);

                    if (scrollLayout != null && reply != null) {
                        scrollLayout.smoothScrollTo(0, reply.getBottom());
                    }

                    person_tagged.clear();

                    int i = 0;

                    // Looks up the author among subscribed_users by id. If the author is not
                    // subscribed, person_tagged stays empty and the label falls back to "Tag:
                    // Select Manager".
                    for (User user : subscribed_users) {
                        if (user.id == comment.user.id) {
                            person_tagged.add(i);
                            break;
                        }
                        i++;
                    }

                    String tags_text = "Tag: Select Manager";

                    if (person_tagged.size() > 0) {

                        // Same 9-character truncation as the tag dialog, with no "+n" because a
                        // reply tags at most one user.
                        String uName = subscribed_users.get(person_tagged.get(0)).user_name;

                        if (uName.length() >= 10) {
                            uName = uName.substring(0, 9) + "..";
                        }

                        tags_text = uName;
                    }

                    TextView tags_view = (TextView) activity_layout.findViewById(R.id.forum_comment_form_tags);
                    tags_view.setText(tags_text);
                }
            });
        }

        // Every comment's like count opens its likers through renderCommentLikers and
        // handleLikersResponse with type "COMMENT".
        comment_el.findViewById(R.id.comment_like_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("Loading Data...");
                application.getApiService().renderCommentLikers(comment.id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {
                        handleLikersResponse(jsonElement, "COMMENT");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        if (comment.can_edit_comment) {
            comment_el.findViewById(R.id.comment_edit_button).setVisibility(View.VISIBLE);
            comment_el.findViewById(R.id.comment_edit_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editComment(comment);
                }
            });
        }

        // Needed because the view was inflated with no parent, so the layout's own params were not
        // applied.
        LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        comment_el.setLayoutParams(params_);

        comment_el.setTag(comment.id);

        comment_el.findViewById(R.id.username_string).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(comment.user.team_id);
            }
        });

        return comment_el;
    }

    /**
     * Loads a comment into the shared reply form for editing. It rebuilds person_tagged and
     * redirects the submit button to submitEditComment.
     */
    public void editComment(final ForumComment comment) {

        EditText comment_form = (EditText) activity_layout.findViewById(R.id.forum_comment_content);
        comment_form.setText(comment.content);

        TextView tags_form = (TextView) activity_layout.findViewById(R.id.forum_comment_form_tags);

        // Existing tags are discarded first, so only the edited comment's tags remain selected.
        person_tagged.clear();

        String text_tags = "";

        // Each tag is mapped back to its position in subscribed_users. Tags whose user is not
        // subscribed still appear in the label but are not sent on submit.
        for (User user : comment.comment_tags) {

            boolean found = false;
            int i = 0;

            for (User u : this.subscribed_users) {
                if (user.id == u.id) {
                    found = true;
                    break;
                }

                i++;
            }

            if (found) {
                person_tagged.add(i);
            }

            // The label lists every tagged name padded with spaces, for example " ann  bob ". This
            // differs from the summary format used by the tag dialog.
            text_tags += " " + user.user_name + " ";
        }

        tags_form.setText(text_tags);

        // Replaces the new-comment listener. The form keeps submitting edits until the post is
        // reloaded.
        activity_layout.findViewById(R.id.submit_forum_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEditComment(comment.id);
            }
        });

        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_layout);
        scrollView.smoothScrollTo(0, activity_layout.getBottom());
    }

    /**
     * Turns the "likers" array into users and opens the popup. The type string only chooses the
     * popup's wording.
     */
    public void handleLikersResponse(JsonObject jsonElement, String type) {

        processServerResponse(jsonElement, true, null);

        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {

            Gson gson = new Gson();

            List<User> likers = gson.fromJson(jsonElement.get("likers"),new TypeToken<List<User>>(){}.getType());

            showLikersPopup(likers, type);
        }
    }

    /**
     * Builds a popup listing likers with their avatars and names. The title reads, for example, "3
     * managers like this post"; one user, or an empty list, gives "One manager likes this
     * comment".
     */
    public void showLikersPopup(final List<User> users, String like_type) {

        String like_message =  "";

        if (users.size() > 1) {
            like_message += users.size()+" managers like";
        } else {
            like_message += "One manager likes";
        }

        if (like_type.equals("POST")) {
            like_message += " this post";
        } else {
            like_message += " this comment";
        }

        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        int width = size.x;
        int height = size.y;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_forum_likers, null);

        ((TextView) popupView.findViewById(R.id.popup_title)).setText(like_message);

        LinearLayout friend_list_layout = (LinearLayout) popupView.findViewById(R.id.popup_likers_list);

        for (final User user : users) {

            View _friend_view = layoutInflater.inflate(R.layout.forum_liker_popup_row, friend_list_layout, false);

            ((TextView) _friend_view.findViewById(R.id.liker_manager_username)).setText(user.premium_user_name);

            // Only likers with a team get a team name and a row that opens their team.
            if (user.team_id != -1) {

                ((TextView) _friend_view.findViewById(R.id.liker_manager_team_name)).setText(user.team_name);

                _friend_view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        gotoTeam(user.team_id);
                    }
                });
            }

            Picasso.with(this)
                    .load(user.profile_picture_url)
                    .into(((ImageView) _friend_view.findViewById(R.id.manager_pic)));

            friend_list_layout.addView(_friend_view);
        }

        PopupWindow popupWindow = new PopupWindow(popupView);
        // Width is 80% of the display width, so a 1080 px wide screen gives 864 px.
        popupWindow.setWidth((int) (width*.8));

        // Shrink the popup for short lists, but never below 200px
        int p_height = (int) (height*.7);

        if (users.size() < 5) {
            p_height = p_height - ((5 - users.size()) * 100);
        }

        if (p_height < 200) {
            p_height = 200;
        }

        popupWindow.setHeight(p_height);
        // A background drawable is set together with setOutsideTouchable(true) so a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The popup is centred over the window that holds activity_layout.
        popupWindow.showAtLocation(activity_layout, Gravity.CENTER, 0, 0);
    }

    /**
     * If the current user data has is_musketeer false, the bookmark dialog is shown instead of a
     * request. Otherwise, including when authUtil or its data is null, a bookmark is created when
     * bookmark_id is -1 and removed when it is not.
     */
    public void bookmarkButtonClickActionHandle() {
        if (authUtil != null && authUtil.current_user_data != null && !authUtil.current_user_data.is_musketeer) {
            showBookmarkBuyMusketeerDialog(this, "FORUM_BOOKMARK");
        } else {
            if (bookmark_id == -1) {
                showLoadingDialog("Bookmarking...");
                // The string names the kind of item being bookmarked, and post.id is the item's
                // id.
                application.getApiService().createBookmark("DiscussionForum", post.id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {

                        processServerResponse(jsonElement, true, null);

                        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
                            Toast.makeText(ForumViewActivity.this, jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }

                        // The post is reloaded whatever the status, so bookmark_id and the visible
                        // button always come from the server.
                        gotoForumPost(post.id);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(ForumViewActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                showLoadingDialog("Removing bookmark...");
                application.getApiService().removeBookmark(bookmark_id, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {

                        processServerResponse(jsonElement, true, null);

                        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
                            Toast.makeText(ForumViewActivity.this, jsonElement.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }

                        // Same reload as the create path, so the button state is refreshed after
                        // removal too.
                        gotoForumPost(post.id);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(ForumViewActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
}
