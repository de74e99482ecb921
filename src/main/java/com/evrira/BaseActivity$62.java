/*
 * Handler for a two-item share choice list. Index 0 shares a screenshot file together with the
 * link. Index 1 calls shareLink with the link, WhatsApp link, title, description and referral. Any
 * other index does nothing. Every value is captured at construction, so the dialog's items must
 * appear in that order.
 */
package com.evrira;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evrira.models.ShareOption;

import java.util.List;

/**
 * Handles a tap on one entry of the share options list. The tapped ShareOption's type is found by
 * position and logged on the server as referral_type. The type then picks a share route: WhatsApp,
 * Facebook, Messenger, Twitter, copying the link to the clipboard, or a system chooser for
 * anything else. The share dialog is dismissed after every branch.
 */
class BaseActivity$62 implements AdapterView.OnItemClickListener {
  final BaseActivity activity;
  final List shareOptions;
  final String referral;
  final String whatsappLink;
  final String link;
  final String title;
  final String description;

  BaseActivity$62(BaseActivity activity, List shareOptions, String referral, String whatsappLink,
                  String link, String title, String description) {
    this.activity = activity;
    this.shareOptions = shareOptions;
    this.referral = referral;
    this.whatsappLink = whatsappLink;
    this.link = link;
    this.title = title;
    this.description = description;
  }

  public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

      // position indexes shareOptions directly, so this list must be in the same order as the
      // adapter's items.
      String type = ((ShareOption) this.shareOptions.get(position)).type;

      // For example, referral PROFILE with type TWITTER is logged as PROFILE_TWITTER.
      this.activity.logEventOnServer(this.referral + "_" + type);

      if (type.equals("WHATSAPP")) {
        // WhatsApp uses the dedicated whatsappLink and falls back to link when it is null; title
        // and description go on separate lines.
        this.activity.shareOnWhatsApp((this.whatsappLink != null ? whatsappLink : link), title + "\n" + description);
      } else if(type.equals("FACEBOOK"))  {
        this.activity.shareOnFacebook(this.link, this.title, this.description);
      } else if(type.equals("MESSENGER"))  {
        this.activity.shareOnMessenger(this.link, this.title, this.description);
      } else if(type.equals("TWITTER"))  {
        // Twitter gets a single text string, joined as "title - description".
        this.activity.shareOnTwitter(this.link, this.title + " - " + this.description);
      } else if(type.equals("COPY"))  {
        ClipboardManager clipboard = (ClipboardManager) 
        this.activity.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Link url", this.link);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this.activity.getApplicationContext(), 
                               "Link Copied!", Toast.LENGTH_LONG).show();
      } else  {
        // Any unmatched type falls back to a plain-text ACTION_SEND chooser, with title as the
        // subject and the description followed by the link as the body.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.title);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.description + " " + this.link);
        this.activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
      }

      this.activity.dismissShareDialog();
  }
}
