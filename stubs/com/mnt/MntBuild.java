// Stand-in for the Batmobi SDK's load request com.mnt.MntBuild and its Builder.
package com.mnt;

import android.content.Context;

public class MntBuild {
    final Context context;
    final String placementId;
    final int type;
    final IAdListener listener;

    MntBuild(Builder builder) {
        context = builder.context;
        placementId = builder.placementId;
        type = builder.type;
        listener = builder.listener;
    }

    public static class Builder {
        final Context context;
        final String placementId;
        final int type;
        final IAdListener listener;
        String[] creatives;

        public Builder(Context context, String placementId, int type, IAdListener listener) {
            this.context = context;
            this.placementId = placementId;
            this.type = type;
            this.listener = listener;
        }

        public Builder setCreatives(String... creatives) {
            this.creatives = creatives;
            return this;
        }

        public MntBuild build() {
            return new MntBuild(this);
        }
    }
}
