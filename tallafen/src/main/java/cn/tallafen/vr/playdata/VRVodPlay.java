package cn.tallafen.vr.playdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.StringUtil;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.util.VdnEncrypt;
import cn.tallafen.R;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频点播播放处理类
 */
@NBSInstrumented
public class VRVodPlay extends BasePlay {

	/**
	 * Holds the last hls_url taken from a lookup response; it is overwritten with the
	 * maxbr-filtered form before being reported.
	 */
	private String videoVodHlsUrl;

	public VRVodPlay( Context mContext, VideoInfo videoInfo ) {
		super( mContext, videoInfo );
	}

	@Override
	public void requestData( final OnPlayInteractionListener onPlayInteractionListener ) {
		super.requestData( onPlayInteractionListener );

		// Without video info the method returns before any request is made, so the listener
		// receives no callback.
		if ( mVideoInfo == null ) return;

		String videoVodPlayUrl = getVodUrl( mVideoInfo.getVid() );

		// The lookup URL is rewritten by VdnEncrypt before sending; the response's ack field tells
		// whether that was accepted.
		videoVodPlayUrl = VdnEncrypt.VdnEncrypt( mContext, videoVodPlayUrl );

		LogUtil.i( TAG, " onRequest videoVodPlayUrl=" + videoVodPlayUrl );

		NetRequestUtils.getInstance().requestGet( videoVodPlayUrl,
				new NetRequestUtils.NetRequestCallback() {
					@Override
					public void onRequestSuccess( String result ) {
						try {
							// 请求VDN接口，加密成功
							if ( !isVdnEncryptSuccess( result ) ) {
								mOnPlayInteractionListener.onRequestError();
								return;
							}
							// The body is parsed again here; isVdnEncryptSuccess has already
							// confirmed that it parses and carries ack yes.
							JSONObject jsonObject = NBSJSONObjectInstrumentation.init( result );
							// A missing public field counts as 1. Only the value 0 makes the
							// listener hear onAreaCopyright(true), and processing stops there with
							// no success or error callback following.
							if ( jsonObject.optString( "public", "1" )
									.equals( "0" ) ) {
								mOnPlayInteractionListener
										.onAreaCopyright( true );
								return;
							} else {
								mOnPlayInteractionListener
										.onAreaCopyright( false );
							}
							// optString returns an empty string for a missing field, which the
							// emptiness check below turns into onRequestError.
							videoVodHlsUrl = jsonObject.optString( "hls_url" );
							LogUtil.i( TAG, " onRequestSuccess videoVodHlsUrl="
									+ videoVodHlsUrl );

							if ( TextUtils.isEmpty( videoVodHlsUrl ) ) {
								LogUtil.i( TAG,
										" onRequestSuccess get vod hls_url is null.....");
								mOnPlayInteractionListener.onRequestError();
								return;
							}
							// The video info keeps the unfiltered address, while the listener
							// receives the version without maxbr.
							mVideoInfo.setHls_url( videoVodHlsUrl );

							LogUtil.i( TAG, " requestGet videoVodHlsUrl="
									+ videoVodHlsUrl );
							videoVodHlsUrl = filterMaxbr( videoVodHlsUrl );
							LogUtil.i( TAG, "过滤maxbr后的 videoVodHlsUrl="
									+ videoVodHlsUrl );
							mOnPlayInteractionListener
									.onRequestSuccess( videoVodHlsUrl );
						} catch ( JSONException e ) {
							e.printStackTrace();
							LogUtil.i( TAG, " onRequest error.....");
							mOnPlayInteractionListener.onRequestError();
						}

					}

					@Override
					public void onRequestFailure( Exception e ) {
						LogUtil.i( TAG, " onRequestFailure ");
						mOnPlayInteractionListener.onRequestError();
					}
				} );
	}

	/**
	 * 解析vdn接口返回结果，判断ack是否为yes
	 * 
	 * @return 是否可加密
	 */
	private boolean isVdnEncryptSuccess( String result ) {
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init( result );

			// getString throws when ack is missing, and the catch turns that case, like
			// unparseable text, into false.
			String ack = jsonObject.getString( "ack" );
			return ack.equals( "yes" ) ? true : false;
		} catch ( Exception e ) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 获取vod请求地址
	 * 
	 * @param vId
	 *            视频id
	 */
	private String getVodUrl( String vId ) {
		// 从SharedPreferences 读取 动态更改的 获取视频点播码流路径
		String vodPre = SharedPreferencesUtils
				.getInstance( mContext.getApplicationContext() )
				.getString( "getHttpVideoInfo" );
		// sharedPreferences 有值的话，就根据此更改点播码流路径
		if ( TextUtils.isEmpty( vodPre ) ) {
			// Default lookup endpoint, with the id appended as the pid query value.
			return "http://video.example/api/getHttpVideoInfo.do?pid=" + vId;
		} else {
			// A stored prefix must already end where the id belongs, such as with an equals sign,
			// because the id is appended with no separator.
			return vodPre + vId;
		}
	}

	/** 视频url 排除指定参数,maxbr */
	private String filterMaxbr( String url ) {
		if ( TextUtils.isEmpty( url ) ) return "";

		// Splits on a literal question mark; with no query the URL comes back unchanged, so a.m3u8
		// gives a.m3u8.
		String[] temp = url.split( "[?]" );
		if ( temp.length == 1 ) return temp[0];
		StringBuilder sb = new StringBuilder( temp[0] );

		// Every parameter whose text contains maxbr anywhere, in key or value, is dropped. The
		// first kept parameter is prefixed with ? and later ones with &. For example,
		// a.m3u8?maxbr=2000&k=1 gives a.m3u8?k=1, and a.m3u8?maxbr=2000 gives a.m3u8.
		String[] temp_args = temp[1].split( "&" );
		int length = temp_args.length;
		boolean appended = false;
		for ( int i = 0; i < length; i++ ) {
			String tempData = temp_args[i];
			if ( tempData.contains( "maxbr" ) ) {
				continue;
			}
			sb.append( appended ? "&" : "?" );
			sb.append( tempData );
			appended = true;
		}
		return sb.toString();

	}

	/**
	 * Parses an HLS master playlist into mModeSparse, rebuilt from empty on each call. Each
	 * BANDWIDTH line picks a tier by kbps: above 1600 gives 2000, 901 to 1600 gives 1200, 601 to
	 * 900 gives 850, 301 to 600 gives 450, and 300 or less gives 200. The following line is read
	 * as that tier's URL. A later variant in the same tier replaces an earlier one, except above
	 * 1600, where the first is kept.
	 */
	private void setVodPlayModeList( String hls_url, String data ) {
		// Without a context the titles cannot be loaded, so the existing map is left untouched.
		if ( mContext == null ) return;
		if ( mModeSparse == null ) {
			mModeSparse = new SparseArray<PlayMode>();
		} else {
			mModeSparse.clear();
		}
		ByteArrayInputStream bais = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			bais = new ByteArrayInputStream( data.getBytes() );
			isr = new InputStreamReader( bais );
			br = new BufferedReader( isr );
			String line = br.readLine();
			while ( line != null ) {
				if ( line.contains( "BANDWIDTH" ) ) {
					// BANDWIDTH must be the second comma field. For example,
					// #EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000 gives temp[1] as
					// BANDWIDTH=800000, so bit_rate is 800000 and 800000/1000 = 800 falls in the
					// 850 tier. A line with only one field throws, and the catch below ends
					// parsing with the modes found so far.
					String[] temp = line.split( "," );
					int bit_rate = Utils.strToInt( ( temp[1].trim() )
							.split( "=" )[1] );
					// Integer division truncates, so 1600999 bps gives 1600 and lands in the 1200
					// tier.
					if ( bit_rate / 1000 > 1600 ) { // 2000
						if ( mModeSparse.indexOfKey( 2000 ) < 0 ) {
							PlayMode modeUhd = new PlayMode();
							modeUhd.setTitle( mContext
									.getString( R.string.player_mode_uhd ) );
							// This br.readLine() consumes the URI line that follows the tag, so
							// the loop's own readLine moves past it. When the tier already exists,
							// the URI line is not consumed here; the loop reads it as an ordinary
							// line, and it is ignored because it has no BANDWIDTH.
							modeUhd.setPlayUrl( StringUtil.fitVodModeUrl(
									hls_url, br.readLine() ) );
							modeUhd.setRate( 2000 );
							// Marks as checked the mode whose rate matches the rate already set on
							// the video info.
							modeUhd.setChecked( mVideoInfo.getRate() == 2000 ? true
									: false );
							mModeSparse.put( 2000, modeUhd );
						}

					} else if ( bit_rate / 1000 > 900
							&& bit_rate / 1000 <= 1600 ) { // 1200
						PlayMode modePd = new PlayMode();
						modePd.setTitle( mContext
								.getString( R.string.player_mode_pd ) );
						modePd.setPlayUrl( StringUtil.fitVodModeUrl( hls_url,
								br.readLine() ) );
						modePd.setRate( 1200 );
						modePd.setChecked( mVideoInfo.getRate() == 1200 ? true
								: false );
						mModeSparse.put( 1200, modePd );

					} else if ( bit_rate / 1000 > 600
							&& bit_rate / 1000 <= 900 ) { // 850
						PlayMode modeHd = new PlayMode();
						modeHd.setTitle( mContext
								.getString( R.string.player_mode_hd ) );
						modeHd.setPlayUrl( StringUtil.fitVodModeUrl( hls_url,
								br.readLine() ) );
						modeHd.setRate( 850 );
						modeHd.setChecked( mVideoInfo.getRate() == 850 ? true
								: false );
						mModeSparse.put( 850, modeHd );

					} else if ( bit_rate / 1000 > 300
							&& bit_rate / 1000 <= 600 ) { // 450
						PlayMode modeSd = new PlayMode();
						modeSd.setTitle( mContext
								.getString( R.string.player_mode_sd_vod ) );
						modeSd.setPlayUrl( StringUtil.fitVodModeUrl( hls_url,
								br.readLine() ) );
						modeSd.setRate( 450 );
						modeSd.setChecked( mVideoInfo.getRate() == 450 ? true
								: false );
						mModeSparse.put( 450, modeSd );

					} else if ( ( bit_rate / 1000 <= 300 ) ) { // 200
						float resolution = 0;
						if ( temp.length >= 3 ) {
							// The third comma field is read as a resolution, such as
							// RESOLUTION=480x320.
							resolution = getResolution( line.split( "," )[2] );
						}
						// getResolution gives height over width, so 480x320 yields 320/480, equal
						// to the float 0.6666667, and that variant is skipped. Its URI line is
						// then left for the loop, which ignores it.
						if ( resolution != (float) 0.6666667 ) { // 宽高比为2:3时不添加

							PlayMode modeTs = new PlayMode();
							modeTs.setTitle( mContext
									.getString( R.string.player_mode_ts ) );
							modeTs.setPlayUrl( StringUtil.fitVodModeUrl(
									hls_url, br.readLine() ) );
							modeTs.setRate( 200 );
							modeTs.setChecked( mVideoInfo.getRate() == 200 ? true
									: false );
							mModeSparse.put( 200, modeTs );
						}
					}

				}
				line = br.readLine();
			}
		} catch ( Exception e ) {
			// A parse failure is only logged, and modes added before it stay in mModeSparse.
			e.printStackTrace();
			LogUtil.i( TAG, "MediaPlayFragment setVodPlayModeList() e = "
					+ e.getMessage() );
		} finally {
			try {
				if ( br != null ) {
					br.close();
				}
				if ( isr != null ) {
					isr.close();
				}
				if ( bais != null ) {
					bais.close();
				}
			} catch ( IOException e ) {
				e.printStackTrace();
			}

		}

	}

	/** 比例 */
	private float getResolution( String resolution ) {
		// Missing or malformed dimensions, or a zero width or height, fall back to 0.75, which
		// never matches the skip value.
		if ( TextUtils.isEmpty( resolution ) ) return (float) 0.75;
		String[] temp = resolution.split( "=" );
		if ( temp == null || temp.length < 2 ) return (float) 0.75;
		String[] rs = temp[1].split( "x" );
		if ( rs.length < 2 ) return (float) 0.75;
		int w = Utils.strToInt( rs[0] );
		int h = Utils.strToInt( rs[1] );
		return ( w == 0 || h == 0 ) ? (float) 0.75 : ( (float) h / (float) w );
	}

	/** 排序 -- 码流(rate)降序排列 */
	private void sortModeList( List<PlayMode> modeList ) {
		if ( modeList == null || modeList.size() <= 0 ) return;

		// Sorts in place by rate, largest first, so rates 450, 2000, 850 become 2000, 850, 450.
		// Equal rates compare as 0 and keep their order, since Collections.sort is stable.
		Collections.sort( modeList, new Comparator<PlayMode>() {
			@Override
			public int compare( PlayMode lhs, PlayMode rhs ) {
				if ( lhs.getRate() > rhs.getRate() ) {
					return -1;
				} else if ( lhs.getRate() < rhs.getRate() ) {
					return 1;
				} else {
					return 0;
				}
			}
		} );
	}
}
