/*
 * Loads and hands out a single 320x50 banner from the com.mnt SDK through one shared instance.
 * loadAd takes the placement from the ad id, starts an MntLib load and marks it pending.
 * BatmobiBannerListener later stores the loaded MntBanner and sets ready. getBannerView returns
 * that banner's view and clears ready and loading, so the next loadAd can request again. banner
 * and loading are package-visible because the listener writes them.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvalia.one.ads.model.AdData;
import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBanner;
import com.mnt.MntBuild;
import com.mnt.MntLib;

public class BatmobiBannerAd extends AbstractBannerAd
{
	MntBanner banner;
	private MntBuild.Builder adBuilder;
	boolean loading;
	private static BatmobiBannerAd instance = new BatmobiBannerAd();
	private String placementId;
	private BatmobiBannerAd()
	{
	}

	public static BatmobiBannerAd getInstance()
	{
		return instance;
	}

	private IAdListener createListener()
	{
		return new BatmobiBannerListener(this);
	}

	@Override
	public void loadAd(AdData adData)
	{
		super.loadAd(adData);
		
		if (isEnabled())
		{
			if (!TextUtils.isEmpty(this.adData.adId))
			{
				// An id such as a_b_c passes the three-part check and gives placementId b_c,
				// everything after the first underscore; any other part count ends loadAd with no
				// request.
				String[] ids = this.adData.adId.split("_");
				if (ids.length != 3)
					return;
				placementId = this.adData.adId.substring(this.adData.adId.indexOf("_") + 1);
			}
			// A second request is not started while one is pending. loading is cleared by the
			// listener, by getBannerView and when the load call throws.
			if (!loading)
			{
				try
				{
					adBuilder = new MntBuild.Builder(AppContext.context, placementId, MntAdType.Banner.BANNER_320X50.getType(), createListener());
					loading = true;
					MntLib.load(adBuilder.build());
					listener.onAdStartLoad(this.adData);
				}
				catch (Exception e)
				{
					loading = false;
					listener.onAdError(this.adData, "load ad error!", e);
				}
			}
		}
	}

	@Override
	public void onDestroy(Activity activity)
	{
		super.onDestroy(activity);
		
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public String getPlatformName()
	{
		return "batmobi";
	}

	@Override
	public View getBannerView()
	{
		ViewGroup v = null;
		if (this.banner != null && this.banner.getView() != null)
		{

			v = (ViewGroup) this.banner.getView();
			// On tablets the banner's first child is stretched to fill the banner view instead of
			// keeping its own size.
			boolean isTablet = DeviceUtil.isTablet();

			if (v.getChildCount() > 0 && isTablet)
			{
				View firstChild = v.getChildAt(0);
				LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				firstChild.setLayoutParams(para);
			}
			// Handing the view out uses up the banner, so isReady reports false until a new load
			// finishes.
			ready = false;
			loading = false;
		}
		return v;
	}
}
