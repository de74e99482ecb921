/*
 * Fetches the game manual categories from the server, parses them with Gson into
 * GameManualCategory objects and lays them out two per row in a list. Each row is zebra-styled by
 * its row number. Its icons are loaded with Picasso and drawn as cell backgrounds. Each cell opens
 * GameManualCategoryActivity with that category's id.
 */
package com.evrira;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.GameManualCategory;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressLint("SetJavaScriptEnabled")
public class GameManualActivity extends BaseActivity {

    /**
     * Filled only on a SUCCESS response; renderCategories reads it and so depends on that having
     * happened.
     */
    public List<GameManualCategory> categories;

    /**
     * Strong references to the image targets, which the image loader holds only weakly.
     */
    private final List<Target> imageTargets = new ArrayList<Target>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("Game Manual is the knowledge centre of Evrira. You can learn every feature of the game "
                + "here by going through the different sections. Read through all, to learn fast.");
        activity_layout = getActivityInflater(R.layout.activity_game_manual);
        application.getApiService().getGameManualData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                handleObjectivesData(data, false);
            };

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * processServerResponse runs first. Categories are parsed and rendered only on SUCCESS, so
     * other statuses leave the content hidden.
     */
    public void handleObjectivesData(JsonObject data, boolean refresh_content) {
        processServerResponse(data, true, null);
        if (data.get("status").getAsString().equals("SUCCESS")) {
            // The anonymous TypeToken subclass keeps the generic List<GameManualCategory> type,
            // which a class literal cannot express because of erasure.
            categories = new Gson().fromJson(data.get("categories"),
                    new TypeToken<List<GameManualCategory>>() {
                    }.getType());
            renderCategories();
        }
    }

    /**
     * Each row covers indices i and i+1. For example, five categories give three rows for 0–1, 2–3
     * and 4; the last row's second cell stays as inflated because 5 > 5 is false.
     */
    public void renderCategories() {
        LinearLayout category_list = (LinearLayout) activity_layout.findViewById(R.id.category_list);
        // A 1-based row number passed to setZebraStyle.
        int counter = 0;
        for (int i = 0; i < categories.size(); i = i + 2) {
            counter++;
            // The parent is passed so layout params come from category_list, but attachToRoot is
            // false because addView attaches the row after both cells are filled.
            View view = getLayoutInflater().inflate(R.layout.game_manual_categories_layout, category_list, false);
            if (categories.size() >= i) {
                final GameManualCategory category = categories.get(i);
                ((TextView) view.findViewById(R.id.category_name1)).setText(category.name);
                final View v = view;
                // The icon path is made from the device's density name and the category's
                // icon_name, so each screen density gets its own image.
                Picasso.with(this)
                        .load("http://assets.example/images/android/"
                                + ApplicationHelper.getDensityName(this) + "/game_manual/" + categories.get(i).icon_name
                                + ".png").into(keepTarget(new Target() {
                            @Override
                            public void onPrepareLoad(Drawable drawable) {
                            }

                            // setBackgroundDrawable is a deprecated View method, hence the
                            // suppression.
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                v.findViewById(R.id.category_image1).setBackgroundDrawable(
                                        new BitmapDrawable(getResources(), bitmap));
                            }

                            @Override
                            public void onBitmapFailed(Drawable drawable) {
                            }
                        }));
                (v.findViewById(R.id.category_wrap1)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent showCategory = new Intent(GameManualActivity.this,
                                GameManualCategoryActivity.class);
                        showCategory.putExtra("game_manual_category_id", category.id);
                        startActivity(showCategory);
                    }
                });
            }
            // The second cell is filled only when index i+1 exists, so an odd count leaves the
            // last row half empty.
            if (categories.size() > i + 1) {
                final GameManualCategory category = categories.get(i + 1);
                ((TextView) view.findViewById(R.id.category_name2)).setText(category.name);
                final View v = view;
                Picasso.with(this)
                        .load("http://assets.example/images/android/"
                                + ApplicationHelper.getDensityName(this) + "/game_manual/" + categories.get(i + 1).icon_name
                                + ".png").into(keepTarget(new Target() {
                            @Override
                            public void onPrepareLoad(Drawable drawable) {
                            }

                            @SuppressWarnings("deprecation")
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                v.findViewById(R.id.category_image2).setBackgroundDrawable(
                                        new BitmapDrawable(getResources(), bitmap));
                            }

                            @Override
                            public void onBitmapFailed(Drawable drawable) {
                            }
                        }));
                (v.findViewById(R.id.category_wrap2)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent showCategory = new Intent(GameManualActivity.this,
                                GameManualCategoryActivity.class);
                        showCategory.putExtra("game_manual_category_id", category.id);
                        startActivity(showCategory);
                    }
                });
            }
            setZebraStyle(counter, view, true);
            category_list.addView(view);
        }
        // The header and content are shown only after every row has been added.
        renderNewPageHeader("Game Manual");
        showContentLayout();
    }

    /**
     * Returns the same target so it can wrap the into() argument inline. The list is never
     * cleared, so it grows by one entry per icon requested.
     */
    private Target keepTarget(Target target) {
        imageTargets.add(target);
        return target;
    }
}
