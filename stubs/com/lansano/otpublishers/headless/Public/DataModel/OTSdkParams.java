// Stand-in for com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams: optional start-up parameters of the consent SDK, made with SdkParamsBuilder.
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {

    OTSdkParams() {
    }

    public static class SdkParamsBuilder {
        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
