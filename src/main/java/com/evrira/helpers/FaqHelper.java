/*
 * Fills an FAQ tab with questions from one game-manual category. renderFaqTab adds an empty
 * question container at once and requests the category from the API. On success, handleData
 * renders each question with renderQuestion. Each question toggles its answer on tap, and opening
 * an answer logs the question id to the server. The context must be a BaseActivity throughout.
 */
package com.evrira.helpers;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.BaseActivity;
import com.evrira.R;
import com.evrira.models.GameManualQuestion;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FaqHelper {

    /**
     * The inflated view is added to wrapper before the request returns; the questions are filled
     * in later by the callback.
     */
    public static void renderFaqTab(final LinearLayout wrapper, final Context context, int category_id) {
        final View view = ((BaseActivity)context).getLayoutInflater().inflate(R.layout.question_answer_wrap, wrapper, false);
        // The loader is hidden as soon as the request starts, not when data arrives.
        wrapper.findViewById(R.id.initial_loader).setVisibility(View.GONE);
        ((BaseActivity)context).application.getApiService().getGameManualCategoryData(category_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(context, jsonObject, view, wrapper.findViewById(R.id.initial_loader));
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only a toast appears; the added view stays with no questions.
                Toast.makeText(context, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
        view.findViewById(R.id.top_header).setVisibility(View.GONE);
        wrapper.addView(view);
    }

    /**
     * The response goes to processServerResponse before its status is read. Questions are rendered
     * only when status is exactly "SUCCESS", and the response must contain a status field.
     */
    public static void handleData(Context context, JsonObject jsonObject, View view, View initialLoader) {
        ((BaseActivity)context).processServerResponse(jsonObject, true, null);
        String status = jsonObject.get("status").getAsString();
        if (status.equals("SUCCESS")) {
            initialLoader.setVisibility(View.GONE);
            // A TypeToken keeps the generic element type, so Gson builds GameManualQuestion
            // objects rather than generic maps.
            Type listType = new TypeToken<List<GameManualQuestion>>(){}.getType();
            List<GameManualQuestion> questions = (new Gson()).fromJson(jsonObject.get("questions"), listType);
            LinearLayout questionWrapper = (LinearLayout) view.findViewById(R.id.question_wrap);
            // Questions are appended in the order the server sent them.
            for (GameManualQuestion question : questions) {
                renderQuestion(context, questionWrapper, question);
            }
        }
    }

    /**
     * The answer is parsed as HTML with clickable links and is shown or hidden by tapping the
     * question text.
     */
    public static void renderQuestion(final Context context, LinearLayout wrapper, final GameManualQuestion question) {
        final LinearLayout questionLayout = (LinearLayout)((BaseActivity)context).getLayoutInflater().inflate(R.layout.game_manual_question_answer_layout, wrapper, false);
        ((TextView) questionLayout.findViewById(R.id.game_manual_question)).setText(question.question);
        ((TextView) questionLayout.findViewById(R.id.game_manual_answer)).setText(Html.fromHtml(question.answer));
        ((TextView) questionLayout.findViewById(R.id.game_manual_answer)).setMovementMethod(LinkMovementMethod.getInstance());
        questionLayout.findViewById(R.id.game_manual_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A log is sent only when the answer goes from hidden to shown, not when it is
                // collapsed.
                if (questionLayout.findViewById(R.id.game_manual_answer_wrapper).getVisibility() == View.GONE) {
                    FaqHelper.logGameManualQuestion(context, question.id);
                }
                // Flips visibility: GONE becomes VISIBLE, and anything else becomes GONE.
                questionLayout.findViewById(R.id.game_manual_answer_wrapper).setVisibility(questionLayout.findViewById(R.id.game_manual_answer_wrapper).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        wrapper.addView(questionLayout);
    }

    /**
     * The log request's result is given to the callback from
     * ApplicationHelper.getEmptyRetrofitCallback; nothing here reacts to the response.
     */
    public static void logGameManualQuestion(final Context context, int question_id) {
        ((BaseActivity)context).application.getApiService().logGameManualQuestion(question_id, ApplicationHelper.getEmptyRetrofitCallback());
    }
}
