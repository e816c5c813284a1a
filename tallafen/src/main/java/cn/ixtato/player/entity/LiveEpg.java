package cn.ixtato.player.entity;

import java.io.Serializable;
import java.util.List;

/** One day of a channel's program guide. */
public class LiveEpg implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Program> program;

	public List<Program> getProgram() {
		return program;
	}

	/** A program: title (t), start and end in seconds (st, et), length in seconds and shown time. */
	public static class Program implements Serializable {
		private static final long serialVersionUID = 1L;
		private String t;
		private long st;
		private long et;
		private long duration;
		private String showTime;

		public String getT() {
			return t;
		}

		public long getSt() {
			return st;
		}

		public long getEt() {
			return et;
		}

		public long getDuration() {
			return duration;
		}

		public String getShowTime() {
			return showTime;
		}
	}
}
