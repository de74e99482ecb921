/*
 * Turns one banner's JSON description into a pixel size, a top-left position on screen and an
 * external flag, and keeps the unit id, web URL and local file path as given. The JSON constructor
 * converts width and height from dp, maps x and y from screen percentages to a clamped centre,
 * then shifts that centre to the top-left corner that getX and getY return. setPosition later
 * replaces that corner from a new centre. The static getMimeType maps a file path's extension to a
 * MIME type.
 */
package com.greedygame.android.adhead;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.FileUtils;

import org.json.JSONObject;

public class BannerContent {
    private int width;
    private int height;
    private int unitX;
    private int unitY;
    private boolean isExternal;
    private String mUnitId;
    private String webUrl;
    private Logger logger;
    private String localPath;

    /**
     * Placeholder with a 1×1 size at 0,0 and no unit id, URL or path.
     */
    public BannerContent() {
        this.unitX = 0;
        this.unitY = 0;
        this.height = 1;
        this.width = 1;
        this.logger = Logger.getLogger();
        this.logger.d("[0.1.0] Banner content default constructor called");
    }

    public BannerContent(String unitId, JSONObject bannerJson) {
        int received_x;
        int received_y;
        this.mUnitId = unitId;
        this.logger = Logger.getLogger();
        this.logger.d("[0.1.0] Banner Content overloaded constructor call ");
        this.webUrl = bannerJson.optString("url");
        this.localPath = bannerJson.optString("localpath", "");
        Context applicationContext = GreedyGameAgent.getAppContext();
        if (bannerJson.has("width") && bannerJson.has("height")) {
            received_x = bannerJson.optInt("width");
            received_y = bannerJson.optInt("height");
            this.logger.d("[0.1.1] Banner Content received height : " + received_y + ", width : " + received_x + " from json supplied");
            // Sizes arrive in dp and are rounded to whole pixels; without both keys the banner
            // falls back to 100 dp square.
            this.width = Math.round(DisplayUtils.pxFromDp(applicationContext, received_x));
            this.height = Math.round(DisplayUtils.pxFromDp(applicationContext, received_y));
        } else {
            this.width = Math.round(DisplayUtils.pxFromDp(applicationContext, 100.0f));
            this.height = Math.round(DisplayUtils.pxFromDp(applicationContext, 100.0f));
        }
        this.logger.d("[0.1.2] BannerContent initialized with height: " + this.height + ", width: " + this.width + " after computation");
        if (bannerJson.has("x") && bannerJson.has("y")) {
            // x and y are percentages of the screen size; the centre is kept inside the screen
            double received_dx = bannerJson.optDouble("x");
            double received_dy = bannerJson.optDouble("y");
            this.logger.d("[0.1.3] Banner Context has retrieved a value of x: " + received_dx + ", y : " + received_dy + " from the json supplied");
            // Example: x = 50 on a 1080-pixel-wide screen gives a centre of 540; the clamping
            // below holds it between width/2 and screenWidth − width/2, so a 200-pixel banner's
            // centre stays within 100..980.
            this.unitX = (int) ((DisplayUtils.screenWidth * received_dx) * 0.01d);
            this.unitY = (int) ((DisplayUtils.screenHeight * received_dy) * 0.01d);
            // received_x and received_y are reused here as the largest allowed centre, no longer
            // the JSON size.
            received_x = DisplayUtils.screenWidth - (this.width / 2);
            int disp_min_x = this.width / 2;
            received_y = DisplayUtils.screenHeight - (this.height / 2);
            int disp_min_y = this.height / 2;
            if (this.unitX > received_x) {
                this.unitX = received_x;
            }
            if (this.unitX < disp_min_x) {
                this.unitX = disp_min_x;
            }
            if (this.unitY > received_y) {
                this.unitY = received_y;
            }
            if (this.unitY < disp_min_y) {
                this.unitY = disp_min_y;
            }
        }
        // Turns the centre into a top-left corner (centre 540, width 200 gives 440); this runs
        // even without x and y, leaving the corner at −width/2, −height/2.
        this.unitX -= this.width / 2;
        this.unitY -= this.height / 2;
        this.logger.d("[0.1.4] Banner content unitX: " + this.unitX + ", unitY: " + this.unitY);
        // A URL counts as external when its query has external=1 or when it does not begin with
        // http; anything else is not external.
        String external = Uri.parse(this.webUrl).getQueryParameter("external");
        if ((external != null && external.equals("1"))
                || (!this.webUrl.startsWith("http") && !this.webUrl.startsWith("https"))) {
            this.isExternal = true;
        } else {
            this.isExternal = false;
        }
        this.logger.d("[0.1.5] Banner content external status : " + this.isExternal);
    }

    /**
     * Takes a centre point in pixels and stores the matching top-left corner, with no clamping.
     */
    public void setPosition(int x, int y) {
        this.unitX = x - (this.width / 2);
        this.unitY = y - (this.height / 2);
    }

    public boolean isExternal() {
        return this.isExternal;
    }

    public int getX() {
        return this.unitX;
    }

    public int getY() {
        return this.unitY;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public static String getMimeType(String filePath) {
        String extension = FileUtils.getExtension(filePath);
        Logger.getLogger().i("[0.1.6] Mime type extension : " + extension);
        // The extension is lower-cased before lookup, and MimeTypeMap returns null for an
        // extension it does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public String getUnitId() {
        return this.mUnitId;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getWebUrl() {
        return this.webUrl;
    }
}
