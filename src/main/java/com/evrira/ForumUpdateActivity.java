/*
 * Edit screen for an existing forum post. The intent supplies the post id and its old category,
 * title and content, and a missing id redirects to the forum list. onCreate fetches which parts
 * may be edited, the allowed categories and any stored screenshot; renderData then shows only the
 * editable fields, prefilled. Choosing a screenshot goes through a storage permission check and an
 * image picker, and submitPost turns the chosen Uri into a file path and uploads it as a multipart
 * file with the edited fields. A SUCCESS reply opens the post view by id.
 */
package com.evrira;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.ForumCategory;
import com.evrira.models.ForumCategoryList;

import java.io.File;
import java.io.FileNotFoundException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ForumUpdateActivity extends BaseActivity {

    ForumCategoryList allowed_category_list;
    /**
     * Defaults to -1 when the intent has no forum_id extra, which makes onCreate leave for the
     * forum list.
     */
    public int forum_id;
    /**
     * These boxed flags stay null until handleData assigns them; renderData and submitPost unbox
     * them, so both depend on a SUCCESS response having arrived first.
     */
    public Boolean can_edit_category, can_edit_title, can_edit_content;
    /**
     * The old values come from the intent and prefill the form; old_category_id picks the initial
     * spinner position.
     */
    public int old_category_id;
    public String old_content;
    public String old_title;
    /**
     * Set from the response's screen_shot field; only a non-empty value is loaded into the
     * preview.
     */
    public String screen_shot_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("The Forum is a section where you can interact with other managers of Evrira and discuss about the game with them. You can post your queries related to the game, take tips from experienced managers, request features that you think can improve the game, report bugs that you face in the game and even participate in unofficial tournaments conducted by managers themselves.");

        forum_id = getIntent().getIntExtra("forum_id", -1);
        old_category_id = getIntent().getIntExtra("category_id", -1);
        old_title = getIntent().getStringExtra("title");
        old_content = getIntent().getStringExtra("content");

        // Without a post id there is nothing to edit, so the screen closes, opens the forum list
        // and returns before any request is made.
        if(forum_id == -1){
            finish();
            startActivity(new Intent(ForumUpdateActivity.this, ForumListActivity.class));
            return;
        }

        application.getApiService().forumUpdateActivity(forum_id, new Callback<JsonObject>() {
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


    public void submitPost() {
        // The selected item is read even when category editing is off, but the ternary
        // dereferences it only when can_edit_category is true, so a hidden spinner with no
        // adapter, whose selection is null, is never touched.
        ForumCategory selected_category = (ForumCategory) ((Spinner) findViewById(R.id.forum_category)).getSelectedItem();
        // Any field the server marks as not editable is sent as null.
        Integer category_id = can_edit_category ? selected_category.id : null;
        String title = can_edit_title ? ((EditText) findViewById(R.id.forum_title)).getText().toString(): null;
        String content;
        // Content is turned from the edit text's styled text back into HTML with Html.toHtml, the
        // reverse of the Html.fromHtml prefill in renderData.
        if (can_edit_content) {
            //noinspection deprecation
            content = Html.toHtml(((EditText) findViewById(R.id.forum_content)).getText());
        }else {
            content = null;
        }
        TypedFile typedFile = null;

        try{
            // A screenshot is attached only when one was picked and its Uri resolves to a file
            // path; otherwise typedFile stays null and no file is sent.
            if(selected_screenshot_uri != null){
                String selected_screenshot_path = getPath(selected_screenshot_uri);
                if(selected_screenshot_path != null){
                    typedFile = new TypedFile("multipart/form-data", new File(selected_screenshot_path));
                }
            }
        }catch (Exception e) {

        }

        application.getApiService().submitPost(forum_id, forum_id, category_id, title, content, typedFile, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleSubmitResponse(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                if (loading_dialog != null) {
                    loading_dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });

        // The progress dialog is created after the request is queued; Retrofit delivers callbacks
        // later on the main thread, which is why failure can dismiss it.
        loading_dialog = ProgressDialog.show(this, "Submitting..", "Submitting Post");
    }

    public void handleSubmitResponse(JsonObject jsonObject) {
        processServerResponse(jsonObject, false, (TextView) findViewById(R.id.errors));
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            // The edit screen is finished, and the post view opens with the id taken from the
            // response.
            finish();
            Intent new_intent = new Intent(ForumUpdateActivity.this, ForumViewActivity.class);
            new_intent.putExtra("id", jsonObject.get("id").getAsInt());
            startActivity(new_intent);
        }
    }

    /**
     * Only on SUCCESS are the categories parsed with Gson and the edit flags and screenshot URL
     * read, followed by renderData; any other status leaves the form unbuilt.
     */
    public void handleData(JsonObject jsonObject) {
        processServerResponse(jsonObject, true, null);
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {

            allowed_category_list = new Gson().fromJson(jsonObject.get("allowed_categories_list"), ForumCategoryList.class);
            screen_shot_url = jsonObject.get("screen_shot").getAsString();
            can_edit_category = jsonObject.get("can_edit_category").getAsBoolean();
            can_edit_title = jsonObject.get("can_edit_title").getAsBoolean();
            can_edit_content = jsonObject.get("can_edit_content").getAsBoolean();
            renderData();
        }
    }

    public void renderData() {
        activity_layout = getActivityInflater(R.layout.activity_forum_form);

        activity_layout.findViewById(R.id.errors).setVisibility(View.GONE);
        // When category editing is allowed, the spinner lists the allowed categories and starts at
        // the position getPositionOfCategoryId gives for old_category_id; otherwise the spinner is
        // hidden.
        if(can_edit_category) {
            final Spinner spinner = (Spinner) activity_layout.findViewById(R.id.forum_category);
            final ArrayAdapter<ForumCategory> adapter = new ArrayAdapter<ForumCategory>(this, android.R.layout.simple_spinner_dropdown_item, allowed_category_list.getCategoriesArray());
            spinner.setAdapter(adapter);
            spinner.setSelection(allowed_category_list.getPositionOfCategoryId(old_category_id));

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ForumCategory selected_category = adapter.getItem(position);
                    // Choosing a category whose id is 4 shows the screenshot section, and any
                    // other id hides it.
                    if (selected_category.id == 4) {
                        activity_layout.findViewById(R.id.forum_bug_reports_screenshot_section).setVisibility(View.VISIBLE);
                    } else {
                        activity_layout.findViewById(R.id.forum_bug_reports_screenshot_section).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else{
            activity_layout.findViewById(R.id.forum_category).setVisibility(View.GONE);
        }
        // The screenshot picker button is wired whether or not category editing is allowed.
        activity_layout.findViewById(R.id.choose_bug_report_screen_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions_required = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // On API 23 and above the read-storage permission is checked at run time. If it is
                // missing, it is requested with code 200 and the picker opens from
                // onRequestPermissionsResult instead; below 23 the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((checkSelfPermission(permissions_required[0]) != PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(permissions_required, 200);
                        return;
                    }
                }
                uploadScreenshotIntent();
            }
        });
        // Non-editable title and content fields are hidden rather than shown read-only.
        if(can_edit_title){
            ((TextView) activity_layout.findViewById(R.id.forum_title)).setText(old_title);
        }else {
            activity_layout.findViewById(R.id.forum_title).setVisibility(View.GONE);
        }

        if(can_edit_content){
            ((TextView) activity_layout.findViewById(R.id.forum_content)).setText(Html.fromHtml(old_content));
        }else{
            activity_layout.findViewById(R.id.forum_content).setVisibility(View.GONE);
        }


        if (!screen_shot_url.equals("")) {
            activity_layout.findViewById(R.id.screen_shot).setVisibility(View.VISIBLE);
            Picasso.with(ForumUpdateActivity.this).load(screen_shot_url).into((ImageView) activity_layout.findViewById(R.id.screen_shot));
        }

        activity_layout.findViewById(R.id.submit_forum_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPost();
            }
        });

        renderNewPageHeader("Update Post");
        showContentLayout();
    }

    public void uploadScreenshotIntent() {
        // Opens a chooser over an image pick on external media, and the result returns to
        // onActivityResult under IMAGE_PICK_REQ_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Choose Screen Shot"), IMAGE_PICK_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean permission_was_granted = false;
        if (requestCode == 200) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and shows the toast.
            permission_was_granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permission_was_granted) {
                uploadScreenshotIntent();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry. The screenshot cannot be uploaded without the specified permission.", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Matches case 1 in onActivityResult.
     */
    public static final int IMAGE_PICK_REQ_CODE = 1;
    /**
     * Set by onActivityResult after a pick, and read by submitPost to attach the file; it stays
     * null if nothing was picked.
     */
    public Uri selected_screenshot_uri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled pick returns without replacing an earlier chosen screenshot.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                } else {
                    try{
                        selected_screenshot_uri = data.getData();
                        ImageView selected_screenshot_view = (ImageView) activity_layout.findViewById(R.id.screen_shot);
                        selected_screenshot_view.setVisibility(View.VISIBLE);
                        // If the helper throws FileNotFoundException, the Uri is already stored
                        // and the preview is visible, but it does not get the new bitmap.
                        Bitmap selected_image_bitmap = ApplicationHelper.getBitmapFromSelectedUri(ForumUpdateActivity.this, selected_screenshot_uri, 200);
                        selected_screenshot_view.setImageBitmap(selected_image_bitmap);
                    }catch (FileNotFoundException e){

                    }
                    return;
                }
        }
    }

    /**
     * Resolves a content Uri to a file path by querying its MediaStore DATA column; it returns
     * null when the query yields no cursor and otherwise closes the cursor in the finally block.
     */
    private String getPath(Uri URI) {
        String path = null;
        String[] proj = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(URI, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
