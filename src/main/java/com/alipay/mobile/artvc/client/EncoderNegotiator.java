/*
 * Negotiates video codecs between the local encoder factory and the room. putCodecOffer turns the
 * factory's supported codecs into a "vCodecOffer" JSON array, leaving out AV1 while AV1 decoding
 * is disabled. onCodecParam parses the codec list sent back, replaces the stored room list and
 * pushes it to the peer connection factory. That factory must be supplied through
 * SetPeerconnectionFactory before onCodecParam or onRecvRemoteDegradeAv1Request can have any
 * effect. setPrefCodec passes a preferred codec straight to the encoder factory.
 */
package com.alipay.mobile.artvc.client;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Map;

import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoCodecInfo;

@MpaasClassInfo( BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class EncoderNegotiator {
    /**
     * Fallback name used by onRecvRemoteDegradeAv1Request when it is given no codec name.
     */
    private static final String H264CodecName = "H264";
    /**
     * putCodecOffer compares codec names against this value to decide whether AV1 is dropped from
     * the offer.
     */
    public static final String AV1CodecName = "AV1";

    private String TAG = "EncoderNegotiator";
    /**
     * Null until SetPeerconnectionFactory is called, so both methods that use it check for null
     * first.
     */
    private PeerConnectionFactory pcFactory;
    @NonNull private DefaultVideoEncoderFactory defaultVideoEncoderFactory;
    @NonNull private EncoderDecoderManagerListener listener;
    /**
     * Holds only the codec list from the latest non-empty onCodecParam call; each call replaces
     * the whole list before it is handed to pcFactory.
     */
    @NonNull private ArrayList<VideoCodecInfo> roomCodecInfoList = new ArrayList<>();
    private HandlerWrapper handlerWrapper;

    public EncoderNegotiator(
            @NonNull DefaultVideoEncoderFactory defaultVideoEncoderFactory,
            @NonNull EncoderDecoderManagerListener listener,
            HandlerWrapper handlerWrapper) {
        this.defaultVideoEncoderFactory = defaultVideoEncoderFactory;
        this.handlerWrapper = handlerWrapper;
        this.listener = listener;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
    public static class StreamInfo {
        public VideoCodecInfo videoCodecInfo;
        public PublishVideoSource publishVideoSource;

        public StreamInfo(VideoCodecInfo videoCodecInfo, PublishVideoSource publishVideoSource) {
            this.videoCodecInfo = videoCodecInfo;
            this.publishVideoSource = publishVideoSource;
        }
    }

    private void addDebugMsg(String msg){
        Log.W("debug", "EncoderNegotiator:"+msg);
    }

    /**
     * Reads the "codec" string and turns the "parameters" object into a string map through
     * fastjson. For example, {"codec":"H264","parameters":{"a":"1"}} becomes
     * VideoCodecInfo("H264", {a=1}).
     */
    private VideoCodecInfo createVideoCodecInfoWithJSON(JSONObject object) {

        String codec = object.getString("codec");
        JSONObject paramObj = object.getJSONObject("parameters");
        Map<String ,String> params = (Map<String ,String >) JSONObject.toJavaObject(paramObj, Map.class);

        VideoCodecInfo videoCodecInfo=new VideoCodecInfo(codec, params);
        return  videoCodecInfo;
    }
    /**
     * The result has one entry per array element, in the same order, which keeps the room's codec
     * order.
     */
    private VideoCodecInfo[] createVideoCodecInfoWithJSONArray(JSONArray jsonArray) {
        VideoCodecInfo[] codecInfoList      = new VideoCodecInfo[jsonArray.size()];
        for(int i=0;i<jsonArray.size();i++){
            JSONObject  object              = jsonArray.getJSONObject(i);
            codecInfoList[i]                = createVideoCodecInfoWithJSON(object);
        }
        return codecInfoList;
    }
    private VideoCodecInfo[] getSupportedCodecsFromFactory() {
        Log.D(TAG, "defaultVideoEncoderFactory get support");

        return defaultVideoEncoderFactory.getSupportedCodecsWithoutPrefer();
    }
    /**
     * Clearing first stops codecs from an earlier response from mixing with the new ones.
     */
    private void updateRoomCodecsFrom(VideoCodecInfo[] codecInfoList) {
        Log.D(TAG, "updateRoomCodecsFrom");

        //1.更新codec列表
        this.roomCodecInfoList.clear();
        for(VideoCodecInfo codecInfo:codecInfoList){
            roomCodecInfoList.add(codecInfo);
        }
    }

    public void SetPeerconnectionFactory(PeerConnectionFactory pcFactory) {
        Log.D(TAG, "SetPeerconnectionFactory:"+pcFactory);

        this.pcFactory = pcFactory;
    }

    /**
     * Only logs; the stored factory and the room codec list are kept.
     */
    public void clear() {
        Log.D(TAG, "clear");
    }

    /**
     * isRoomResp is only logged. A null or empty array returns early and leaves the previous room
     * list unchanged.
     */
    public void onCodecParam(JSONArray jsonArr, boolean isRoomResp) {
        Log.I(TAG, "onCodecParam isRoomResp="+isRoomResp+" jsonArr="+jsonArr);
        if(null==jsonArr||jsonArr.size()==0){
            Log.E(TAG, "onCodecParam:arr empty");
            return;
        }

        VideoCodecInfo[] videoCodecInfos = createVideoCodecInfoWithJSONArray(jsonArr);
        updateRoomCodecsFrom(videoCodecInfos);

        if(roomCodecInfoList.size()==0){
            Log.W(TAG, "room codec size == 0");
            return;
        }

        // Without a factory the new list is still stored but not applied, and a later
        // SetPeerconnectionFactory call does not apply it.
        if(null!=pcFactory) {
            //1.尝试设置编码Codec
            pcFactory.updateNegotiatedVideoCodecs(roomCodecInfoList);
        }else{
            Log.E(TAG, "PeerconnectionFactory is null,failed to call updateNegotiatedVideoCodecs");
        }
    }

    /**
     * A null name falls back to H264; if no factory has been set, the request is dropped.
     */
    public void onRecvRemoteDegradeAv1Request(String name){
        if(null==name){
            name =H264CodecName;
        }
        if (pcFactory != null) {
            pcFactory.switchToVideoCodecWithName(name);
        }
    }

    /**
     * Writes or overwrites "vCodecOffer" on the given object, or on a new one if it is null, and
     * returns that object. Example: the factory supports VP8, H264 and AV1 with AV1 decoding
     * disabled, so the offer is [VP8, H264].
     */
    public JSONObject putCodecOffer(JSONObject object) {
        Log.D(TAG, "putCodecOffer");
        if(null==object){
            ///新建一个object
            object = new JSONObject();
        }
        VideoCodecInfo[] codecInfoList = getSupportedCodecsFromFactory();

        JSONArray offerVCodecArray = new JSONArray();
        for (VideoCodecInfo codecInfo : codecInfoList) {
            if(AV1CodecName.equals(codecInfo.name) && !Av1Strategy.getInstance().isAv1DecodeEnabled()){
                Log.I(TAG, "av1 dec disable, skip !");
                continue;
            }
            JSONObject codecItem = new JSONObject();
            codecItem.put("codec", codecInfo.name);
            // The params map is stored as a JSON object, the same shape
            // createVideoCodecInfoWithJSON reads back.
            codecItem.put("parameters", JSON.toJSON(codecInfo.params));

            offerVCodecArray.add(codecItem);
        }
        object.put("vCodecOffer", offerVCodecArray);

        Log.I(TAG, "putCodecOffer:" + offerVCodecArray);

        return object;
    }

    /**
     * Changes only the encoder factory's preference; the room codec list stays as it is.
     */
    public void setPrefCodec(@NonNull VideoCodecInfo preferVideoCodecInfo) {
        Log.D(TAG, "setPrefCodec "+preferVideoCodecInfo);

        defaultVideoEncoderFactory.setPreferenceCodec(preferVideoCodecInfo);
    }
}
