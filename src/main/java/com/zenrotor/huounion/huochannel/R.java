package com.zenrotor.huounion.huochannel;

public final class R {
	private R() {
	}

	public static final class id {
		public static final int content_wrap = 0x7f070064;
		public static final int float_liearLayout = 0x7f070065;
		public static final int float_webview_new = 0x7f070066;
		public static final int floating_menu_div = 0x7f070067;

		private id() {
		}
	}

	public static final class layout {
		public static final int float_webview = 0x7f09001c;
		public static final int float_webview_new = 0x7f09001d;
		public static final int floating_menu = 0x7f09001e;

		private layout() {
		}
	}

	public static final class style {
		public static final int TranslucentTheme = 0x7f0b0170;

		private style() {
		}
	}

	public static final class xml {
		public static final int network_security_config = 0x7f0d0003;

		private xml() {
		}
	}
}
