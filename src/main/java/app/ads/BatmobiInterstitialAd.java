/*
 * Manages com.mnt interstitials per screen, keyed by the hashCode of the current activity, of the
 * app context when no activity is held, or -1 when neither is set. loadAd parses the placement,
 * creates and prepares a slot the first time it sees a key, and asks the slot to load. showAd and
 * isReady look up the slot for the same key. onDestroy destroys and drops the slot of the given
 * activity. InterstitialSlotListener writes each slot's loading, ready and interstitial fields.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvalia.one.ads.model.AdData;
import com.mnt.IAdListener;
import com.mnt.MntAdType;
import com.mnt.MntBuild;
import com.mnt.MntInterstitial;
import com.mnt.MntLib;

import java.util.HashMap;

public class BatmobiInterstitialAd extends AbstractInterstitialAd
{
	private HashMap<Integer, InterstitialSlot> slots;
	private static BatmobiInterstitialAd instance = new BatmobiInterstitialAd();
	private String placementId;

	/**
	 * The builder is made once per slot, so a slot keeps requesting the placementId that was
	 * current at its first prepare.
	 */
	class InterstitialSlot
	{
		private MntBuild.Builder adBuilder;
		MntInterstitial interstitial;
		boolean loading;
		boolean ready;
		AdData adData;

		private IAdListener createListener()
		{
			return new InterstitialSlotListener(this);
		}

		public void load()
		{
			// Skipped while a request is pending. InterstitialSlotListener resets loading, and so
			// does a load call that throws.
			if (!loading)
			{
				loading = true;
				try
				{
					MntLib.load(adBuilder.build());
				}
				catch (Exception e)
				{
					loading = false;
					// Rethrown so the caller's catch in loadAd reports it as a loadAd error.
					throw e;
				}
			}
		}

		public void prepare(AdData adData)
		{
			this.adData = adData;
			if (adBuilder == null)
			{
				adBuilder = new MntBuild.Builder(AppContext.context, placementId, MntAdType.INTERSTITIAL_320X480.getType(), createListener());
			}
			load();
		}

		public void show(String page)
		{
			if (interstitial != null)
			{
				// Set on the slot's AdData, the same object the slot listener later reports, so
				// its events name the page shown on.
				adData.page = page;
				interstitial.show();
			}
		}

		public boolean isReady()
		{
			return this.ready;
		}

		public void destroy()
		{
			if (interstitial != null)
			{
				try
				{
					interstitial.onDestory();
				}
				catch (Exception e)
				{
					// A failing SDK destroy is reported, not thrown, so onDestroy still removes
					// the slot.
					listener.onAdError(adData, "destroy error!", e);
				}
			}
		}
	}

	private BatmobiInterstitialAd()
	{
		slots = new HashMap<Integer, InterstitialSlot>();
	}

	public static BatmobiInterstitialAd getInstance()
	{
		return instance;
	}

	@Override
	public void loadAd(AdData adData)
	{
		super.loadAd(adData);
		if (isEnabled())
		{
			if (!TextUtils.isEmpty(this.adData.adId))
			{

				String[] ids = this.adData.adId.split("_");
				if (ids.length != 3)
					return;
				placementId = this.adData.adId.substring(this.adData.adId.indexOf("_") + 1);

			}
			try
			{

				int hashCode = -1;
				if (ActivityHolder.activity != null)
				{
					hashCode = ActivityHolder.activity.hashCode();
				}
				else if (AppContext.context != null)
				{
					hashCode = AppContext.context.hashCode();
				}
				// The slot is stored only after prepare returns, so a throwing first load leaves
				// no slot, skips onAdInit, and the next loadAd builds a fresh one.
				if (!slots.containsKey(hashCode))
				{
					InterstitialSlot slot = new InterstitialSlot();
					slot.prepare(this.adData);
					this.slots.put(hashCode, slot);
					listener.onAdInit(this.adData, this.adData.adId);
				}

				// For a slot just created, prepare has already started a load and this call is
				// skipped by the loading check; for an existing slot it starts a new request
				// unless one is pending.
				if (this.slots.containsKey(hashCode))
				{
					InterstitialSlot slot = this.slots.get(hashCode);
					slot.load();
				}
			}
			catch (Exception e)
			{
				listener.onAdError(this.adData, "loadAd error!", e);
			}
		}
	}

	@Override
	public void showAd(String page)
	{
		try
		{
			int hashCode = -1;
			if (ActivityHolder.activity != null)
			{
				hashCode = ActivityHolder.activity.hashCode();
			}
			else if (AppContext.context != null)
			{
				hashCode = AppContext.context.hashCode();
			}
			if (this.slots.containsKey(hashCode))
			{
				InterstitialSlot slot = this.slots.get(hashCode);
				slot.show(page);
			}
		}
		catch (Exception e)
		{
			listener.onAdError(this.adData, "showInterstitial error!", e);
		}
	}

	@Override
	public void onDestroy(Activity activity)
	{
		super.onDestroy(activity);
		// The key comes from the activity being destroyed, not from ActivityHolder, so its slot is
		// found even when another activity is current.
		int hashCode = activity.hashCode();
		if (this.slots.containsKey(hashCode))
		{
			InterstitialSlot slot = this.slots.get(hashCode);
			slot.destroy();
			this.slots.remove(hashCode);
		}
	}

	@Override
	public boolean isReady()
	{
		try
		{
			int hashCode = -1;
			if (ActivityHolder.activity != null)
			{
				hashCode = ActivityHolder.activity.hashCode();
			}
			else if (AppContext.context != null)
			{
				hashCode = AppContext.context.hashCode();
			}
			if (this.slots.containsKey(hashCode))
			{
				InterstitialSlot slot = this.slots.get(hashCode);
				return slot.isReady();
			}
		}
		catch (Exception e)
		{
			listener.onAdError(this.adData, "ready error!", e);
		}
		return false;
	}

	@Override
	public String getPlatformName()
	{
		return "batmobi";
	}
}
