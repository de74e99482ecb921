/*
 * Runnable that scrolls the given skills ScrollView to its bottom using fullScroll with
 * FOCUS_DOWN.
 */
package com.evrira;

import android.content.DialogInterface;

import java.io.File;

class BaseActivity$61 implements DialogInterface.OnClickListener {
  final BaseActivity activity;
  final String link;
  final File attachment;
  final String whatsappLink;
  final String title;
  final String description;
  final String referral;

  BaseActivity$61(BaseActivity activity, String link, File attachment, String whatsappLink,
                  String title, String description, String referral) {
    this.activity = activity;
    this.link = link;
    this.attachment = attachment;
    this.whatsappLink = whatsappLink;
    this.title = title;
    this.description = description;
    this.referral = referral;
  }

  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      this.activity.shareScreenshot(this.link, attachment);
    } else if(which == 1)  {
      this.activity.shareLink(this.link, 
                               this.whatsappLink, 
                               this.title, 
                               this.description, 
                               this.referral);
    }
  }
}
