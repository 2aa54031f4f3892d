/*
 * Turns the bid server's HTTP reply into a bid result for the owning request's callback. The JSON
 * response is walked to the first seat's first bid, and that bid's "adm" string is parsed again as
 * JSON to get the resolved placement id. A parse error or a transport failure ends in onBidFailed.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

class BidResponseHandler implements HttpPostClient.PostCallback {
    final BidRequestTask owner;

    BidResponseHandler(BidRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String adm = json.getJSONArray("seatbid")
                    .getJSONObject(0)
                    .getJSONArray("bid")
                    .getJSONObject(0)
                    .getString("adm");
            JSONObject bidJson = new JSONObject(adm);
            owner.callback.onBidSuccess(adm, bidJson.getString("resolved_placement_id"), result);
        } catch (JSONException exception) {
          owner.callback.onBidFailed(exception);
        }
    }

    @Override
    public void onFailure(Exception e) {
      owner.callback.onBidFailed(e);
    }
}
