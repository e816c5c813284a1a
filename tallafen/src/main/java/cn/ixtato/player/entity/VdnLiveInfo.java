package cn.ixtato.player.entity;

import java.io.Serializable;

/** The VDN answer for a live channel: its HLS and FLV stream addresses. */
public class VdnLiveInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private HlsUrl hls_url;
	private FlvUrl flv_url;

	public HlsUrl getHls_url() {
		return hls_url;
	}

	public FlvUrl getFlv_url() {
		return flv_url;
	}

	public static class HlsUrl implements Serializable {
		private static final long serialVersionUID = 1L;
		private String hls1;
		private String hls4;

		public String getHls1() {
			return hls1;
		}

		public String getHls4() {
			return hls4;
		}
	}

	public static class FlvUrl implements Serializable {
		private static final long serialVersionUID = 1L;
		private String flv5;

		public String getFlv5() {
			return flv5;
		}
	}
}
