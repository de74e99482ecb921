/*
 * A poll question tied to a match, with its team answer options, the current selection and any
 * answer already sent.
 */
package com.evrira.models;

import java.util.ArrayList;

public class PollMatchQuestion {
	public int id;
	public int match_id;
	public String match_title;
	public ArrayList<PollAnswerOption> allowed_answer_options;
	public String selected_answer;
	public String already_submitted_answer;
}
