/*
 * Shows a tabbed forum screen with these tabs: ALL (sticky and latest posts, with a category
 * filter and a search field), SUBSCRIBED, HELPFUL (filled from the newbie post list), NEW POST (a
 * form for creating a post), and, when a user id is passed in, that user's posts. Tabs are built
 * once, by initiateTabs, after tab_titles are chosen: either on the first successful ALL response,
 * or straight away in onCreate when a user_id extra is present. Each tab's content loads lazily
 * from onPageSelected, which marks the tab in tab_pages_is_rendered before fetching; a failed
 * first load clears the mark so selecting the tab again retries. Every list keeps a ForumList plus
 * has_more and loading_more flags; scroll callbacks request the next page using the current list
 * size as offset and append rows. Pull-to-refresh fetches the first page again and rebuilds only
 * the rows. Submitting the form sends its fields and an optional screenshot file in one request.
 */
package com.evrira;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.ForumCategory;
import com.evrira.models.ForumCategoryList;
import com.evrira.models.ForumList;
import com.evrira.models.ForumPost;
import com.evrira.views.ObservableScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Fills and drives the tab state it inherits from BaseActivity (tab_titles, tab_views,
 * tab_pages_is_rendered, tabs_pager, initiateTabs). Positions 0 (ALL), 3 (NEW POST) and 4 (user
 * posts) are fixed. The SUBSCRIBED and HELPFUL tabs swap between positions 1 and 2 depending on
 * manager level.
 */
public class ForumListActivity extends BaseActivity {

    /**
     * Sticky and latest posts together make up the ALL tab. Only latest_posts grows with paging,
     * and its size is the offset sent to the server.
     */
    ForumList sticky_posts;
    ForumList latest_posts;
    ForumList subscribed_posts;
    /**
     * category_list feeds the ALL tab's filter spinner; allowed_category_list feeds the new-post
     * form's category spinner.
     */
    ForumCategoryList category_list;
    ForumCategoryList allowed_category_list;
    /**
     * Holds -1 when the intent carries no category. The value is sent with every ALL request and
     * picks the filter spinner's initial position.
     */
    public int category_id;
    /**
     * Paging gate for the ALL list. has_more_posts comes from the server; loading_more_posts is
     * true while an offset request is in flight, so repeated scroll events don't send overlapping
     * requests.
     */
    public Boolean has_more_posts = false;
    public Boolean loading_more_posts = false;
    /**
     * Comes from a full ALL response and is sent back unchanged with every offset request. Only
     * getForumListData replaces it, so a refresh starts paging against the new value.
     */
    public int recent_post_timestamp;
    public int recent_subscribed_post_timestamp;
    /**
     * Null when no search extra was given; forwarded as is to the list and offset requests.
     */
    public String search_term;
    /**
     * -1 means no user tab; any other value adds a fifth tab that lists this user's posts.
     */
    public int user_id;
    ForumList user_posts;
    public Boolean has_more_subscribed_posts = false;
    public Boolean loading_more_subscribed_posts = false;
    /**
     * Each render*Tab method reassigns this, so it ends up pointing at the last tab built. The
     * refresh listeners look up their own tab's layout instead of relying on this field.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * The tab index passed to getForumListData. Nothing in this class changes it from 0, so first
     * loads render the ALL tab.
     */
    public int current_tab_index = 0;
    /**
     * Set to 1 or 2 together with newbie_tab_position (always the other one) when the tab titles
     * are chosen. Scroll and page handlers compare the pager position against it.
     */
    public int subscribed_tab_position;

    LinearLayout newbie_post_tab_view;
    ForumList newbie_posts;
    public Boolean has_more_newbie_posts = false;
    public Boolean loading_more_newbie_posts = false;
    public int newbie_tab_position;

    public View all_post_forum_list;
    public View newbie_post_forum_list;
    public View subscribed_post_forum_list;

    LinearLayout subscribed_post_tab_view;
    LinearLayout all_post_tab_view;

    public Boolean has_more_user_posts=false;
    public Boolean loading_more_user_posts=false;
    LinearLayout user_post_tab_view;
    public int recent_user_post_timestamp;
    public View user_post_forum_list;

    /**
     * Request code for the image picker; onActivityResult only handles results that carry it.
     */
    public static final int IMAGE_PICK_REQ_CODE = 1;
    private Bitmap greedy_image;
    /**
     * Read from the intent the first time tab 3 is selected. When true, the form hides the
     * category and title fields, submitPost sends null for both, and the flag goes to the server
     * as 1.
     */
    public Boolean is_user_question=false;
    public View forum_form;
    public String username="";
    /**
     * True until the tabs have been built. It keeps initiateTabs to a single call, and
     * getForumListData's failure path also checks it.
     */
    public boolean only_once=true;

    /**
     * Content URI from the picker; stays null until an image is chosen. submitPost turns it into a
     * file path for upload.
     */
    public Uri selected_screenshot_uri=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are assigned before super.onCreate so the base class sees them during its own
        // setup. Tab creation is done here instead, by initiateTabs, once tab_titles are chosen.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        renderNewPageHeader("Forum");


        // Missing int extras default to -1, and missing string extras come back null. Later code
        // treats -1 as "not given".
        category_id = getIntent().getIntExtra("category_id", -1);
        search_term = getIntent().getStringExtra("search_term");
        user_id = getIntent().getIntExtra("user_id", -1);
        username = getIntent().getStringExtra("username");

        // With no user id, the tabs are built only after the first ALL response (see handleData).
        // With a user id, five tabs are built at once and the pager jumps to tab 4.
        if(user_id==-1) {
            getForumListData(current_tab_index, false);
        } else {
            // only_once is still true here on a fresh onCreate, so this block builds the tabs;
            // clearing it below stops handleData from building them again.
            if(only_once) {
                // A manager_level above 8 puts SUBSCRIBED at position 1 and HELPFUL at 2;
                // otherwise the two swap. The position fields record the choice for the
                // index-based dispatch later on.
                if (authUtil!=null && authUtil.current_user_data!= null && authUtil.current_user_data.manager_level>8) {
                    tab_titles=Arrays.asList("ALL","SUBSCRIBED","HELPFUL","NEW POST",username+"'s POSTS");
                    subscribed_tab_position=1;
                    newbie_tab_position=2;
                } else {
                    tab_titles=Arrays.asList("ALL","HELPFUL","SUBSCRIBED","NEW POST",username+"'s POSTS");
                    newbie_tab_position=1;
                    subscribed_tab_position=2;
                }
                // Positions 0, 1, 2 and 4 get the refreshable layout. Position 3, the NEW POST
                // form, keeps the default page layout and so has no refresh_layout.
                tab_page_layout_id_exceptions.put(0, R.layout.refreshable_tab_page_layout);// 0 => position of all post tab
                tab_page_layout_id_exceptions.put(1, R.layout.refreshable_tab_page_layout);// 1 => position of subscribed or helpful post tab
                tab_page_layout_id_exceptions.put(2, R.layout.refreshable_tab_page_layout);// 2 => position of subscribed or helpful post tab
                tab_page_layout_id_exceptions.put(4, R.layout.refreshable_tab_page_layout);// 4 => position of user posts tab
                initiateTabs();
            }
            only_once=false;
            // Selects the user posts tab. Its content comes from the tab-4 branch of
            // onPageSelected, which calls getUserListData(false).
            tabs_pager.setCurrentItem(4); // 4 => position of user posts tab
        }

        headerTooltip("The Forum is a section where you can interact with other managers of Evrira and discuss about the game with them. You can post your queries related to the game, take tips from experienced managers, request features that you think can improve the game, report bugs that you face in the game and even participate in unofficial tournaments conducted by managers themselves.");
    }

    /**
     * tabIndex picks which render path handleData takes. ignoreTabRenderData true (used by
     * pull-to-refresh) rebuilds only the rows of an existing tab; false builds the whole tab.
     */
    public void getForumListData(final int tabIndex, final boolean ignoreTabRenderData) {
        application.getApiService().getForumList(category_id, search_term, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v_response, Response response) {
                handleData(v_response, tabIndex, ignoreTabRenderData);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                // Only a first, full build of tab 0 clears its rendered mark, so selecting the tab
                // again retries. While only_once is still true the tabs have not been built yet,
                // so there is no mark to clear.
                if (tabIndex == 0 && !ignoreTabRenderData && !only_once) {
                    tab_pages_is_rendered.set(0, false);
                }
            }
        });

    }

    /**
     * Handles a full ALL response. It stores the lists and paging state, builds the tabs on first
     * use, then renders the requested tab.
     */
    public void handleData(JsonObject v_response, int renderTabIndex, boolean ignoreTabRenderData) {
        // Runs for every response, whatever its status, before the status is examined.
        processServerResponse(v_response, true, null);

        // Assumes the response carries a status string; get returns null for a missing key, so
        // getAsString would then throw.
        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            // Replaces both lists completely. After a refresh, paging offsets start again from the
            // new latest_posts size.
            sticky_posts = new Gson().fromJson(v_response.get("sticky_posts"), ForumList.class);
            latest_posts = new Gson().fromJson(v_response.get("latest_posts"), ForumList.class);
            category_list = new Gson().fromJson(v_response.get("category_list"), ForumCategoryList.class);
            recent_post_timestamp = v_response.get("recent_post_timestamp").getAsInt();
            has_more_posts = v_response.get("has_more_posts").getAsBoolean();
            // First successful response: pick four tab titles and layouts, then create the tabs.
            // There is no user tab on this path.
            if (only_once) {
                if (authUtil != null && authUtil.current_user_data!=null && authUtil.current_user_data.manager_level>8) {
                    tab_titles=Arrays.asList("ALL","SUBSCRIBED","HELPFUL","NEW POST");
                    subscribed_tab_position=1;
                    newbie_tab_position=2;
                } else {
                    tab_titles=Arrays.asList("ALL","HELPFUL","SUBSCRIBED","NEW POST");
                    newbie_tab_position=1;
                    subscribed_tab_position=2;
                }
                tab_page_layout_id_exceptions.put(0, R.layout.refreshable_tab_page_layout);// 0 => position of all post tab
                tab_page_layout_id_exceptions.put(1, R.layout.refreshable_tab_page_layout);// 1 => position of subscribed or helpful post tab
                tab_page_layout_id_exceptions.put(2, R.layout.refreshable_tab_page_layout);// 2 => position of subscribed or helpful post tab
                initiateTabs();
            }
            only_once=false;

            // 0 with ignore=true is the refresh path: clear and redraw the rows. 0 with
            // ignore=false builds the tab for the first time.
            if (renderTabIndex == 0) {
                if(ignoreTabRenderData) {
                    renderAllPostList();
                } else {
                    renderAllPostsTab();
                }
            } else {
                if(ignoreTabRenderData) {
                    renderSubscribedPostList();
                } else {
                    renderSubscribedPostsTab();
                }
            }
        } else if (v_response.get("status").getAsString().equals("PAGE_LOCKED")) {
            renderLockedpage("Forum", v_response.get("allowed_on_level").getAsInt(), "Forum");
        }
    }

    /**
     * Handles the form-data response for the NEW POST tab. The allowed categories must be stored
     * before renderNewPostTab, because that method builds its spinner from them.
     */
    public void handleDataFormForum(JsonObject v_response) {
        processServerResponse(v_response, true, null);

        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            allowed_category_list = new Gson().fromJson(v_response.get("allowed_category_list"), ForumCategoryList.class);
            renderNewPostTab();
        }
    }

    /**
     * Builds the ALL tab for the first time. It replaces the loader with a forum_list view that
     * holds the category filter, the search field and the post rows, and wires up pull-to-refresh.
     */
    public void renderAllPostsTab() {
        all_post_tab_view = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        all_post_tab_view.removeView(all_post_tab_view.findViewById(R.id.initial_loader));
        // Inflated without attaching, so it can be fully set up before it is added to the tab at
        // the end of this method.
        all_post_forum_list = getLayoutInflater().inflate(R.layout.forum_list, all_post_tab_view, false);
        Spinner category_select = (Spinner) all_post_forum_list.findViewById(R.id.forum_category);

        renderCategoryFilter(category_select);

        View forum_search_button = all_post_forum_list.findViewById(R.id.forum_search_button);
        EditText forum_search_field = (EditText) all_post_forum_list.findViewById(R.id.forum_search_field);
        renderSearchButton(forum_search_button, forum_search_field);
        renderPosts((LinearLayout) all_post_forum_list.findViewById(R.id.posts_list));
        forum_search_field.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Enter on a hardware key event, or the IME Done action, starts a search.
                        // Returning false leaves the event unconsumed.
                        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            // Re-reads the field from the inflated list rather than using v. Note
                            // that this local search_term shadows the field of the same name.
                            String search_term = ((EditText) all_post_forum_list.findViewById(R.id.forum_search_field)).getText().toString();
                            fetchSearchResults(search_term);
                        }
                        return false;
                    }
                });

        refreshLayout = (SwipeRefreshLayout) tab_views.get(0).findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        // Converts dp to pixels for the refresh spinner's start and end offsets. For example, at a
        // density of 2.0, 154 dp gives 308 px and 184 dp gives 368 px.
        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start,end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refetches page one and redraws only the rows. setRefreshing(false) runs right
                // after the asynchronous call is queued, so the spinner stops before the response
                // arrives.
                getForumListData(0, true);
                ((SwipeRefreshLayout) tab_views.get(0).findViewById(R.id.refresh_layout)).setRefreshing(false);
            }
        });

        all_post_tab_view.addView(all_post_forum_list);
        // onPageSelected already sets this before fetching; setting it here also covers the first
        // load from onCreate, which bypasses onPageSelected.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Requires renderAllPostsTab to have run, since all_post_forum_list is created there. Rows are
     * redrawn from the current sticky and latest lists.
     */
    public void renderAllPostList() {
        LinearLayout post_list = (LinearLayout) all_post_forum_list.findViewById(R.id.posts_list);
        post_list.removeAllViews();
        renderPosts((LinearLayout) all_post_forum_list.findViewById(R.id.posts_list));
    }
    /**
     * Same clear-and-redraw for the HELPFUL tab, using the list set by getNewbieListData.
     */
    public void renderNewbiePostList() {
        LinearLayout post_list = (LinearLayout) newbie_post_forum_list.findViewById(R.id.posts_list);
        post_list.removeAllViews();
        renderNewbiePosts((LinearLayout) newbie_post_forum_list.findViewById(R.id.posts_list));
    }

    /* FORUM CREATE FORM TAB CONTENT STARTS */
    public void renderNewPostTab() {
        // The form always lives on tab 3, the NEW POST position in every title layout.
        final LinearLayout layout = (LinearLayout) tab_views.get(3).findViewById(R.id.scrollview_tab_content_box);
        layout.removeView(layout.findViewById(R.id.initial_loader));
        forum_form = getLayoutInflater().inflate(R.layout.activity_forum_form, layout, false);
        // User questions hide the category and title inputs; submitPost then skips reading them.
        if(is_user_question) {
            forum_form.findViewById(R.id.forum_category).setVisibility(View.GONE);
            forum_form.findViewById(R.id.forum_title).setVisibility(View.GONE);
        }
        forum_form.findViewById(R.id.errors).setVisibility(View.GONE);

        Spinner category_select = (Spinner) forum_form.findViewById(R.id.forum_category);
        // Built from allowed_category_list, so handleDataFormForum must have filled it first.
        // submitPost casts getSelectedItem back to ForumCategory.
        final ArrayAdapter<ForumCategory> adapter = new ArrayAdapter<ForumCategory>(this,
                android.R.layout.simple_spinner_dropdown_item, allowed_category_list.getCategoriesArray());

        category_select.setAdapter(adapter);

        category_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ForumCategory forum_category_selected = adapter.getItem(position);
                // The screenshot section is shown only while the selected category's id is 4 and
                // hidden for every other category.
                if(forum_category_selected.id==4) {
                    forum_form.findViewById(R.id.forum_bug_reports_screenshot_section).setVisibility(View.VISIBLE);
                }else{
                    forum_form.findViewById(R.id.forum_bug_reports_screenshot_section).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        View choose_bug_screenshot_button = forum_form.findViewById(R.id.choose_bug_report_screen_shot);
        choose_bug_screenshot_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // On API 23 and above without read access, the permission is requested first (code
                // 200), and onRequestPermissionsResult opens the picker if it is granted.
                // Otherwise the picker opens directly.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                    // ask for runtime permission
                    requestPermissions(permissions, 200);
                }else{
                    uploadScreenshotIntent();
                }
            }
        });


        View submit_button = forum_form.findViewById(R.id.submit_forum_post);
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the form's tab layout so submitPost can find the inputs and the errors
                // view inside it.
                submitPost(layout);
            }
        });

        layout.addView(forum_form);
    }

    /**
     * Opens a chooser over ACTION_PICK on external images. The chosen image comes back through
     * onActivityResult with IMAGE_PICK_REQ_CODE.
     */
    public void uploadScreenshotIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(photoPickerIntent, "Choose Screen Shot");
        startActivityForResult(chooserIntent, IMAGE_PICK_REQ_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            boolean permission_granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permission_granted) {
                uploadScreenshotIntent();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry, screenshot cannot be uploaded without the specified permission.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or unrelated results are ignored, and any earlier selection stays in place.
        if (requestCode == IMAGE_PICK_REQ_CODE && resultCode == RESULT_OK) {
            try {
                // The URI is stored before decoding. If decoding throws FileNotFoundException, the
                // preview is shown without a new bitmap, but submitPost will still try to attach
                // this URI.
                selected_screenshot_uri = data.getData();
                ImageView screen_shot = (ImageView) forum_form.findViewById(R.id.screen_shot);
                screen_shot.setVisibility(View.VISIBLE);
                // Builds the preview bitmap through the helper, passing 200 as its size argument.
                Bitmap bitmap = ApplicationHelper.getBitmapFromSelectedUri(this, selected_screenshot_uri, 200);
                screen_shot.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
            }
        }
    }

    /**
     * Collects the form values and sends them, with an optional screenshot, as one createPost
     * request. The loading dialog opens first; the failure callback here dismisses it.
     */
    public void submitPost(final LinearLayout layout) {
        TypedFile fileToUpload = null;

        showLoadingDialog("Submitting Post");
        // Boxed types, so that null is what gets sent for both values when the post is a user
        // question.
        Integer category_id=null;
        String title=null;
        if(!is_user_question) {
            Spinner category_selector = (Spinner) layout.findViewById(R.id.forum_category);
            category_id = ((ForumCategory) category_selector.getSelectedItem()).id;
            EditText title_field = (EditText) layout.findViewById(R.id.forum_title);
            title = title_field.getText().toString();
        }
        EditText content_field = (EditText) layout.findViewById(R.id.forum_content);

        // Every CR and every LF becomes "<br />", and tabs become spaces. For example, "a\r\nb\tc"
        // becomes "a<br /><br />b c", because CR and LF are replaced separately.
        String content = content_field.getText().toString().replaceAll("\\r","<br />").replaceAll("\\n","<br />").replaceAll("\\t", " ");

        int is_user_question_int = is_user_question ? 1 : 0;


        // Any exception while resolving the path is swallowed, and the post is then sent without
        // an attachment; a null path does the same.
        try{
            if(selected_screenshot_uri!=null) {
                String path = getPath(selected_screenshot_uri);
                if(path!=null) {
                    // Wraps the resolved file for Retrofit's multipart upload, with
                    // "multipart/form-data" as its mime type.
                    fileToUpload =new TypedFile("multipart/form-data", new File(path));
                }
            }
        } catch(Exception e) {
        }

        application.getApiService().createPost(category_id, title, content, is_user_question_int, fileToUpload, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response, Response response2) {
                handleSubmitNewPostResponse(response, layout);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Looks up the DATA column of the picked media row and returns the first row's value. It
     * returns null when the resolver gives no cursor, and the finally block closes the cursor even
     * if reading fails.
     */
    private String getPath(Uri uri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if(cursor!=null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Server errors are written into the form's errors view. On success the activity finishes and
     * the new post opens by its id; user questions also get a toast.
     */
    public void handleSubmitNewPostResponse(JsonObject v_response, LinearLayout layout) {
        processServerResponse(v_response, false, (TextView) layout.findViewById(R.id.errors));

        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            finish();
            gotoForumPost(v_response.get("id").getAsInt());
            if(is_user_question){
                Toast.makeText(getApplicationContext(), "Your question is submitted, you will be notified when there is a response on it.", Toast.LENGTH_LONG).show();
            }
        }
    }
    /* FORUM CREATE FORM TAB CONTENT ENDS */
    public void renderSubscribedPostsTab() {
        subscribed_post_tab_view = (LinearLayout) tab_views.get(subscribed_tab_position).findViewById(R.id.scrollview_tab_content_box);
        subscribed_post_tab_view.removeView(subscribed_post_tab_view.findViewById(R.id.initial_loader));
        subscribed_post_forum_list = getLayoutInflater().inflate(R.layout.forum_list, subscribed_post_tab_view, false);
        ((LinearLayout) subscribed_post_forum_list).removeView(subscribed_post_forum_list.findViewById(R.id.forum_index_search_wrap));
        renderSubscribedPosts((LinearLayout) subscribed_post_forum_list.findViewById(R.id.posts_list));

        refreshLayout = (SwipeRefreshLayout) tab_views.get(subscribed_tab_position).findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refreshing refetches page one and redraws only the rows; as in the ALL tab, the
                // spinner is stopped without waiting for the response.
                getSubscribedListData(true);
                ((SwipeRefreshLayout) tab_views.get(subscribed_tab_position).findViewById(R.id.refresh_layout)).setRefreshing(false);
            }
        });

        subscribed_post_tab_view.addView(subscribed_post_forum_list);
    }

    /**
     * Builds the user posts tab at position 4 from user_posts. When the list is empty, a centred
     * notice is added under the rows.
     */
    public void renderUserPostsTab() {
        user_post_tab_view = (LinearLayout) tab_views.get(4).findViewById(R.id.scrollview_tab_content_box);
        user_post_tab_view.removeView(user_post_tab_view.findViewById(R.id.initial_loader));
        user_post_forum_list = getLayoutInflater().inflate(R.layout.forum_list, user_post_tab_view, false);

        ((LinearLayout) user_post_forum_list).removeView(user_post_forum_list.findViewById(R.id.forum_index_search_wrap));
        renderUserPosts((LinearLayout) user_post_forum_list.findViewById(R.id.posts_list));
        // user_posts must already be set by getUserListData; renderUserPosts has added no rows if
        // this size is 0.
        if (user_posts.posts.size()==0) {
            TextView notice = new TextView(this);
            notice.setText("This user has no forum posts.");
            notice.setTextColor(Color.parseColor("#eeeeee"));
            // Width MATCH_PARENT, height WRAP_CONTENT, weight 17. The margins below are raw pixel
            // values, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17);
            params.setMargins(10, 30, 10, 0);
            notice.setLayoutParams(params);
            notice.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            ((LinearLayout) user_post_forum_list).addView(notice);
        }

        refreshLayout = (SwipeRefreshLayout) tab_views.get(4).findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getUserListData(true);

                ((SwipeRefreshLayout) tab_views.get(4).findViewById(R.id.refresh_layout)).setRefreshing(false);
            }
        });

        user_post_tab_view.addView(user_post_forum_list);
        tab_pages_is_rendered.set(4, true);
    }

    /**
     * Fetches the user's first page. It stores the list, timestamp and has_more flag, then either
     * redraws rows (refresh) or builds the tab (first load).
     */
    public void getUserListData(final boolean ignoreTabRenderData) {
        application.getApiService().getUserForumPostList(user_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v_response, Response response) {
                processServerResponse(v_response, true, null);

                if (v_response.get("status").getAsString().equals("SUCCESS")) {
                    user_posts = new Gson().fromJson(v_response.get("posts"), ForumList.class);
                    recent_user_post_timestamp = v_response.get("recent_post_timestamp").getAsInt();
                    has_more_user_posts= v_response.get("has_more_posts").getAsBoolean();
                    if(ignoreTabRenderData) {
                        renderUserPostList();
                    } else {
                        renderUserPostsTab();
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                // A refresh failure leaves the tab marked as rendered, since its views already
                // exist. Only a failed first load is unmarked so it can retry.
                if (!ignoreTabRenderData) {
                    tab_pages_is_rendered.set(4, false);
                }
            }
        });

    }
    /**
     * Builds the HELPFUL tab at newbie_tab_position from newbie_posts, without the search bar.
     */
    public void renderNewbiePostsTab() {
        newbie_post_tab_view = (LinearLayout) tab_views.get(newbie_tab_position).findViewById(R.id.scrollview_tab_content_box);
        newbie_post_tab_view.removeView(newbie_post_tab_view.findViewById(R.id.initial_loader));
        newbie_post_forum_list = getLayoutInflater().inflate(R.layout.forum_list, newbie_post_tab_view, false);
        ((LinearLayout) newbie_post_forum_list).removeView(newbie_post_forum_list.findViewById(R.id.forum_index_search_wrap));
        renderNewbiePosts((LinearLayout) newbie_post_forum_list.findViewById(R.id.posts_list));

        refreshLayout = (SwipeRefreshLayout) tab_views.get(newbie_tab_position).findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        int start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 154, getResources().getDisplayMetrics());
        int end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 184, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, start, end);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getNewbieListData(true);
                ((SwipeRefreshLayout) tab_views.get(newbie_tab_position).findViewById(R.id.refresh_layout)).setRefreshing(false);
            }
        });

        newbie_post_tab_view.addView(newbie_post_forum_list);
    }

    /**
     * The newbie list stores no timestamp; its paging sends only the offset.
     */
    public void getNewbieListData(final Boolean ignoreTabRenderData)
    {
        application.getApiService().getNewbieForumList(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v_response, Response response) {
                processServerResponse(v_response, true, null);

                if (v_response.get("status").getAsString().equals("SUCCESS")) {
                    newbie_posts = new Gson().fromJson(v_response.get("posts"), ForumList.class);
                    has_more_newbie_posts = v_response.get("has_more_posts").getAsBoolean();
                    if(ignoreTabRenderData) {
                        renderNewbiePostList();
                    } else {
                        renderNewbiePostsTab();
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                if (!ignoreTabRenderData) {
                    tab_pages_is_rendered.set(newbie_tab_position, false);
                }
            }
        });
    }

    /**
     * Same fetch-then-render flow for subscribed posts. The timestamp stored here is reused by
     * loadMoreSubscribedPosts.
     */
    public void getSubscribedListData(final Boolean ignoreTabRenderData)
    {
        application.getApiService().getSubscribedForumList(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject v_response, Response response) {
                processServerResponse(v_response, true, null);

                if (v_response.get("status").getAsString().equals("SUCCESS")) {
                    subscribed_posts = new Gson().fromJson(v_response.get("posts"), ForumList.class);
                    recent_subscribed_post_timestamp = v_response.get("recent_post_timestamp").getAsInt();
                    has_more_subscribed_posts = v_response.get("has_more_posts").getAsBoolean();
                    if(ignoreTabRenderData) {
                        renderSubscribedPostList();
                    } else {
                        renderSubscribedPostsTab();
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                if (!ignoreTabRenderData) {
                    // Uses the current subscribed_tab_position, which is fixed once the tab titles
                    // are chosen.
                    tab_pages_is_rendered.set(subscribed_tab_position, false);
                }
            }
        });
    }

    /**
     * Requires renderSubscribedPostsTab to have created subscribed_post_forum_list.
     */
    public void renderSubscribedPostList() {
        LinearLayout post_list = (LinearLayout) subscribed_post_forum_list.findViewById(R.id.posts_list);
        post_list.removeAllViews();
        renderSubscribedPosts((LinearLayout) subscribed_post_forum_list.findViewById(R.id.posts_list));
    }
    /**
     * The index starts at 0 and is passed on to renderPost, where it drives the alternating row
     * style.
     */
    public void renderSubscribedPosts(LinearLayout layout)
    {
        int index=0;
        for (ForumPost post : subscribed_posts.posts) {
            renderPost(layout, post, false, index++);
        }
    }
    public void renderUserPostList() {
        LinearLayout post_list = (LinearLayout) user_post_forum_list.findViewById(R.id.posts_list);
        post_list.removeAllViews();
        renderUserPosts((LinearLayout) user_post_forum_list.findViewById(R.id.posts_list));
    }

    public void renderUserPosts(LinearLayout layout)
    {
        int index=0;
        for (ForumPost post : user_posts.posts) {
            renderPost(layout, post, false, index++);
        }
    }

    public void renderNewbiePosts(LinearLayout layout)
    {
        int index=0;
        for (ForumPost post : newbie_posts.posts) {
            renderPost(layout, post, false, index++);
        }
    }

    /**
     * Sticky posts come first, drawn with the sticky colour. A banner goes between them and the
     * latest posts. The index keeps counting across both loops, so with 2 stickies the first
     * latest post gets index 2 and the alternation continues.
     */
    public void renderPosts(LinearLayout layout) {
        int index=0;
        for (ForumPost post : sticky_posts.posts) {
            renderPost(layout, post, true, index++);
        }

        // The banner is placed after the sticky rows and before the latest rows.
        renderGreedyBanner(layout, 6, "float-1351");

        for (ForumPost post : latest_posts.posts) {
            renderPost(layout, post, false, index++);
        }

    }

    /**
     * Fills the spinner and preselects the position of category_id. The listener ignores its first
     * callback, as the existing comment says.
     */
    public void renderCategoryFilter(final Spinner spinner) {
        spinner.setAdapter(new ArrayAdapter<ForumCategory>(this,
                android.R.layout.simple_spinner_dropdown_item, category_list.getCategoriesArray()));

        spinner.setSelection(category_list.getPositionOfCategoryId(category_id));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // the first selection is the initial setSelection, not a user choice
            int count=0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(count>=1) {
                    ForumCategory category = (ForumCategory) spinner.getSelectedItem();
                    // A real selection doesn't filter in place; it hands the chosen id to
                    // gotoForumCategory.
                    gotoForumCategory(category.id);
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Prefills the field with the current search term. The button only makes the field visible;
     * the search itself is started from the field's editor action.
     */
    public void renderSearchButton(final View toggle_button, final EditText searchBar)
    {
        if (search_term!=null) {
            searchBar.setText(search_term);
        }

        toggle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                searchBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens a new instance of this activity carrying only search_term. category_id there falls
     * back to -1, so a search drops the current category filter.
     */
    protected void fetchSearchResults(String search_term) {
        Intent fetchSearchIntent = new Intent(this, ForumListActivity.class);
        fetchSearchIntent.putExtra("search_term", search_term);
        startActivity(fetchSearchIntent);
    }

    /**
     * Builds one row from a ForumPost and appends it to postlist; tapping the row opens the post.
     * post.user must be non-null.
     */
    public void renderPost(LinearLayout postlist, final ForumPost post, Boolean is_sticky, int index) {
        View forum_post_item = getLayoutInflater().inflate(R.layout.forum_list_item, postlist, false);

        ((TextView) forum_post_item.findViewById(R.id.likes_count)).setText("" + post.likes_count);
        ((TextView) forum_post_item.findViewById(R.id.title)).setText(post.truncated_title);
        if(is_sticky) {
            ((TextView) forum_post_item.findViewById(R.id.title)).setTextColor((Color.parseColor("#E39B20")));
        }
        ((TextView) forum_post_item.findViewById(R.id.username_string)).setText(post.user.premium_user_name);
        ((TextView) forum_post_item.findViewById(R.id.teamname_string)).setText("");

        Picasso.with(this).load(post.user.profile_picture_url)
                .transform(new RoundedTransformation(8,0))
                .into((ImageView) forum_post_item.findViewById(R.id.manager_pic));

        // Only a positive new-reply count adds a suffix.
        String new_replies_count_string="";
        if (post.new_replies_count>0) {
            new_replies_count_string=" ("+post.new_replies_count+")";
        }

        // Gray total plus a red new-count suffix. For example, 12 replies with 3 new show as "12
        // (3)", two spaces apart, because the suffix starts with its own space; with 0 new the
        // text is "12 ".
        SpannableString replies_count_span=new SpannableString(""+post.replies_count);
        SpannableString new_replies_count_span=new SpannableString(new_replies_count_string);
        replies_count_span.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, replies_count_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        new_replies_count_span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4c4c")), 0, new_replies_count_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) forum_post_item.findViewById(R.id.replies_count)).setText(TextUtils.concat(replies_count_span, " ", new_replies_count_span, ""));

        ((TextView) forum_post_item.findViewById(R.id.username_string)).setTextColor(Color.parseColor(post.user.getManagerLevelColor()));

        // Sets the base text colour of the whole view; characters covered by the spans above keep
        // their span colours.
        if (post.new_replies_count>0) {
            ((TextView) forum_post_item.findViewById(R.id.replies_count)).setTextColor(Color.parseColor("#ff4c4c"));
        }
        forum_post_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View clickedView) {
                Bundle animationBundle = null;
                // From API 16 a scale-up animation grows from the clicked row's bounds; below
                // that, the bundle stays null.
                if (ApplicationHelper.getCurentApiVersion()>=16) {
                    ActivityOptions options = ActivityOptions.makeScaleUpAnimation(clickedView, 0,0, clickedView.getWidth(), clickedView.getHeight());
                    animationBundle = options.toBundle();
                }
                gotoForumPost(post.id, animationBundle);
            }
        });

        // setDarkZebraStyle may change the item's padding, so left and top are captured first and
        // re-applied afterwards. Right copies left and bottom copies top.
        int paddingLeft=forum_post_item.getPaddingLeft();
        int paddingTop=forum_post_item.getPaddingTop();
        setDarkZebraStyle(index, forum_post_item, false);
        forum_post_item.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        postlist.addView(forum_post_item);
    }

    /**
     * Loads a tab the first time it is selected. Each branch marks the tab as rendered before its
     * request, so selecting it again during loading sends no duplicate; failure callbacks clear
     * the mark.
     */
    @Override
    public void onPageSelected(int tab_view_index) {
        super.onPageSelected(tab_view_index);
        if(!tab_pages_is_rendered.get(tab_view_index)) {
            if(tab_view_index==0) {
                tab_pages_is_rendered.set(0, true);
                getForumListData(current_tab_index, false);
            }else if(tab_view_index==subscribed_tab_position){
                tab_pages_is_rendered.set(subscribed_tab_position, true);
                getSubscribedListData(false);
            }else if(tab_view_index==3){

                tab_pages_is_rendered.set(3, true);
                // Read here, before handleDataFormForum builds the form that depends on it.
                is_user_question=getIntent().getBooleanExtra("is_user_question", false);

                application.getApiService().forumCreateActivity(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject v_response, Response response) {
                        handleDataFormForum(v_response);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                        tab_pages_is_rendered.set(3, false);
                    }
                });
            }else if(tab_view_index==newbie_tab_position) {
                tab_pages_is_rendered.set(newbie_tab_position, true);
                getNewbieListData(false);
            }else if(tab_view_index==4){
                tab_pages_is_rendered.set(4, true);
                getUserListData(false);
            }
        }
    }


    /**
     * A down touch triggers loading more only when the first child is exactly as tall as the
     * scroll view, meaning there is nothing to scroll, so the scroll-end callback would not come.
     */
    @Override
    public void onDownMotionEvent(ObservableScrollView observableScrollView) {
        View child = observableScrollView.getChildAt(0);
        if(child.getHeight()==observableScrollView.getHeight()) {

            // The positions compared here are all different, so at most one branch fires; the load
            // methods' own flags then decide whether a request goes out.
            if(tabs_pager.getCurrentItem()==0) {
                loadMorePosts(tab_views.get(tabs_pager.getCurrentItem()));
            }
            if(tabs_pager.getCurrentItem()==subscribed_tab_position) {
                loadMoreSubscribedPosts(tab_views.get(tabs_pager.getCurrentItem()));
            }
            if(tabs_pager.getCurrentItem()==newbie_tab_position) {
                loadMoreNewbiePosts(tab_views.get(tabs_pager.getCurrentItem()));
            }
            if(tabs_pager.getCurrentItem()==4) {
                loadMoreUserPosts(tab_views.get(tabs_pager.getCurrentItem()));
            }

        }

    }

    /**
     * Ignores the scroll coordinates: every scroll end on a list tab asks for more, and the
     * has_more and loading flags filter out the extra calls.
     */
    @Override
    public void onScrollEnded(ObservableScrollView observableScrollView, int posX, int posY, int oldPosX, int oldPosY) {
        if(tabs_pager.getCurrentItem()==0) {
            loadMorePosts(tab_views.get(tabs_pager.getCurrentItem()));
        }
        if(tabs_pager.getCurrentItem()==subscribed_tab_position) {
            loadMoreSubscribedPosts(tab_views.get(tabs_pager.getCurrentItem()));
        }
        if(tabs_pager.getCurrentItem()==newbie_tab_position) {
            loadMoreNewbiePosts(tab_views.get(tabs_pager.getCurrentItem()));
        }
        if(tabs_pager.getCurrentItem()==4) {
            loadMoreUserPosts(tab_views.get(tabs_pager.getCurrentItem()));
        }
    }

    /**
     * Loads the next ALL page. The offset is the count of latest posts only, stickies excluded, so
     * with 20 latest loaded the request asks from offset 20. The same category, search and
     * timestamp are sent again.
     */
    public void loadMorePosts(final View createPostListTab) {

        if (has_more_posts && !loading_more_posts) {
            loading_more_posts = true;
            // Shows this tab's bottom loader until the response or failure handler hides it.
            createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.VISIBLE);

            application.getApiService().getForumListFromOffset(latest_posts.posts.size(), recent_post_timestamp, category_id, search_term, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject v_response, Response response) {
                    handleMorePostsResponse(createPostListTab, v_response, false);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    // Failure only clears the loading flag, so has_more_posts stays true and the
                    // next scroll end retries.
                    loading_more_posts = false;
                    createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Same paging for subscribed posts, with offset subscribed_posts size and the stored
     * subscribed timestamp. The response goes through handleMorePostsResponse with the subscribed
     * flag set.
     */
    public void loadMoreSubscribedPosts(final View createPostListTab) {

        if (has_more_subscribed_posts && !loading_more_subscribed_posts) {
            loading_more_subscribed_posts = true;
            createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.VISIBLE);
            application.getApiService().getSubscribedForumListFromOffset(subscribed_posts.posts.size(), recent_subscribed_post_timestamp, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject v_response, Response response) {
                    handleMorePostsResponse(createPostListTab, v_response, true);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    loading_more_subscribed_posts = false;
                    createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Pages the user's posts. The offset is the user_posts size, and the user id and user
     * timestamp are sent with it.
     */
    public void loadMoreUserPosts(final View createPostListTab) {

        if (has_more_user_posts && !loading_more_user_posts) {
            loading_more_user_posts = true;
            createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.VISIBLE);

            application.getApiService().getUserForumListFromOffset(user_id, user_posts.posts.size(), recent_user_post_timestamp, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject v_response, Response response) {
                    handleMoreUserPostsResponse(createPostListTab, v_response);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    loading_more_user_posts = false;
                    createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Newbie paging sends only the offset, the current newbie_posts size.
     */
    public void loadMoreNewbiePosts(final View createPostListTab) {
        if (has_more_newbie_posts && !loading_more_newbie_posts) {
            loading_more_newbie_posts = true;
            createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.VISIBLE);
            application.getApiService().getNewbieForumListFromOffset(newbie_posts.posts.size(), new Callback<JsonObject>() {
                @Override
                public void success(JsonObject v_response, Response response) {
                    handleMoreNewbiePostsResponse(createPostListTab, v_response);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    loading_more_newbie_posts = false;
                    createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Appends a fetched page to both newbie_posts and the row list, so the next offset includes
     * these posts. The row index restarts at 0 for each page.
     */
    public void handleMoreNewbiePostsResponse(View createPostListTab, JsonObject v_response) {
        processServerResponse(v_response, true, null);

        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            has_more_newbie_posts = v_response.get("has_more_posts").getAsBoolean();
            ForumList fetched_list = new Gson().fromJson(v_response.get("posts"), ForumList.class);
            LinearLayout postlist = (LinearLayout) createPostListTab.findViewById(R.id.posts_list);
            int index=0;
            for (ForumPost post : fetched_list.posts) {
                newbie_posts.posts.add(post);
                renderPost(postlist, post, false, index++);
            }
        }

        // Cleared after any response status, not only SUCCESS, so paging can be tried again.
        loading_more_newbie_posts = false;
        createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
    }

    /**
     * Same append flow for the user posts list and its paging flags.
     */
    public void handleMoreUserPostsResponse(View createPostListTab, JsonObject v_response) {
        processServerResponse(v_response, true, null);

        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            has_more_user_posts = v_response.get("has_more_posts").getAsBoolean();
            ForumList fetched_list = new Gson().fromJson(v_response.get("posts"), ForumList.class);
            LinearLayout postlist = (LinearLayout) createPostListTab.findViewById(R.id.posts_list);
            int index=0;
            for (ForumPost post : fetched_list.posts) {
                user_posts.posts.add(post);
                renderPost(postlist, post, false, index++);
            }
        }

        loading_more_user_posts = false;
        createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
    }

    /**
     * Shared by ALL and subscribed paging: load_for_subscribed_posts picks which has_more flag,
     * list and loading flag are updated. New rows go to the end of the given tab's posts_list.
     */
    public void handleMorePostsResponse(View createPostListTab, JsonObject v_response, Boolean load_for_subscribed_posts) {
        processServerResponse(v_response, true, null);

        if (v_response.get("status").getAsString().equals("SUCCESS")) {
            if(load_for_subscribed_posts){
                has_more_subscribed_posts = v_response.get("has_more_posts").getAsBoolean();
            } else {
                has_more_posts = v_response.get("has_more_posts").getAsBoolean();
            }
            ForumList fetched_list = new Gson().fromJson(v_response.get("posts"), ForumList.class);
            LinearLayout postlist = (LinearLayout) createPostListTab.findViewById(R.id.posts_list);
            int index=0;
            // Each post is added to the backing list as well as drawn, keeping the list size equal
            // to the next offset.
            for (ForumPost post : fetched_list.posts) {
                if(load_for_subscribed_posts){
                    subscribed_posts.posts.add(post);
                } else{
                    latest_posts.posts.add(post);
                }
                renderPost(postlist, post, false, index++);
            }
        }

        // The matching loading flag is cleared whatever the status, and the loader is hidden.
        if(load_for_subscribed_posts){
            loading_more_subscribed_posts = false;
        }else{
            loading_more_posts = false;
        }
        createPostListTab.findViewById(R.id.load_mote_items_loader).setVisibility(View.GONE);
    }
}
