/*
 * Form screen for posting a new forum thread or, when the starting intent sets is_user_question, a
 * question that has no category or title. onCreate requests the allowed categories; handleData
 * parses them and render builds the form, hiding category and title for questions. Submitting
 * sends the post through createPost and, on SUCCESS, closes this screen and opens the new post by
 * its id.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.ForumCategory;
import com.evrira.models.ForumCategoryList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForumCreateActivity extends BaseActivity {

    /**
     * Set from the first API response; render builds the spinner adapter from it, so render runs
     * only after it is parsed.
     */
    ForumCategoryList allowed_category_list;
    /**
     * Read from the intent in onCreate; true hides category and title in render and leaves both
     * null in submitPost.
     */
    public Boolean is_user_question = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("The Forum is a section where you can interact with other managers of Evrira and discuss about the game with them. You can post your queries related to the game, take tips from experienced managers, request features that you think can improve the game, report bugs that you face in the game and even participate in unofficial tournaments conducted by managers themselves.");
        is_user_question = getIntent().getBooleanExtra("is_user_question", false);
        application.getApiService().forumCreateActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

    }

    public void submitPost(){
        showLoadingDialog("Submitting Post");
        Integer category_id = null;
        String title = null;

        // For a question, category_id and title stay null and is_question is sent as 1; otherwise
        // the selected category's id and the title text are sent with is_question 0.
        if(!is_user_question) {
            ForumCategory selected_category = (ForumCategory) ((Spinner) findViewById(R.id.forum_category)).getSelectedItem();
             category_id = selected_category.id;
             title = ((EditText) findViewById(R.id.forum_title)).getText().toString();
        }
        // Line breaks become HTML breaks and tabs become single spaces; a "\r\n" pair in "a\r\nb"
        // turns into "a<br /><br />b", because \r is replaced first and \n second.
        String content = ((EditText) findViewById(R.id.forum_content)).getText().toString()
                .replaceAll("\\r", "<br />")
                .replaceAll("\\n", "<br />")
                .replaceAll("\\t", " ");
        int is_question = is_user_question ? 1 : 0;

        application.getApiService().createPost(category_id,title,content, is_question, null, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleSubmitResponse(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                // The loading dialog opened at the start of submitPost is closed here before the
                // error toast.
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleSubmitResponse(JsonObject jsonObject){
        // The form's errors view is passed to the shared handler, and only a SUCCESS status goes
        // on to read the new post id.
        processServerResponse(jsonObject, false, (TextView) findViewById(R.id.errors));
        if (jsonObject.get("status").getAsString().equals("SUCCESS")){
            int post_id = jsonObject.get("id").getAsInt();

            // The form is finished before the new post opens, so it is removed from the back
            // stack.
            finish();
            gotoForumPost(post_id);
            if(is_user_question){
                Toast.makeText(getApplicationContext(), "Your question is submitted, you will be notified when there is a respone on it.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void handleData(JsonObject jsonObject){
        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {

            allowed_category_list  = new Gson().fromJson(jsonObject.get("allowed_category_list"), ForumCategoryList.class);
            render();
        }
    }

    public void render(){
        activity_layout = getActivityInflater(R.layout.activity_forum_form);
        if(is_user_question){
            activity_layout.findViewById(R.id.forum_category).setVisibility(View.GONE);
            activity_layout.findViewById(R.id.forum_title).setVisibility(View.GONE);
        }
        // The errors view starts hidden on every render.
        activity_layout.findViewById(R.id.errors).setVisibility(View.GONE);

        ((Spinner)activity_layout.findViewById(R.id.forum_category)).setAdapter(new ArrayAdapter<ForumCategory>(this, android.R.layout.simple_spinner_dropdown_item, allowed_category_list.getCategoriesArray()));

        ((Button)activity_layout.findViewById(R.id.submit_forum_post)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPost();
            }
        });
        // The header title depends on the mode, and showContentLayout runs last, once the form is
        // wired.
        renderNewPageHeader(is_user_question ? "Ask a Question" : "Forum");
        showContentLayout();
    }
}
