package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

/**
 * Plain stand-in for the Huawei ads SDK's ad slot (the SDK is not served).
 */
public class AdSlotParam {

    private List<String> mAdIds;

    public List<String> getAdIds() {
        return mAdIds;
    }

    public static class Builder {

        private final AdSlotParam mParam = new AdSlotParam();

        public Builder setAdIds(List<String> adIds) {
            mParam.mAdIds = adIds;
            return this;
        }

        /**
         * The stand-in serves the same blank ad whatever the test flag, device type and
         * orientation.
         */
        public Builder setTest(boolean test) {
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlotParam build() {
            return mParam;
        }
    }
}
