/*
 * Checks the name lookups that ChannelAPI is expected to give. An operator and channel ID pair
 * gives an OSS name that ends in an operator suffix, and unknown IDs fall back to Unknown.
 */
package com.ixbetia.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChannelAPITest {
	@Test
	public void channelNames() {
		assertEquals("BaiDu_L", ChannelAPI.GetChannelOSSName(ChannelAPI.OperatorID_LT, ChannelAPI.ChannelID_BaiDu));
		assertEquals("MuZhiWan_D", ChannelAPI.GetChannelOSSName(ChannelAPI.OperatorID_DX, ChannelAPI.ChannelID_MuZhiWan));
		assertEquals("SkyMobiMarkey", ChannelAPI.GetChannelName(ChannelAPI.ChannelID_SkyMobi_Market));
		// Each half of the pair falls back on its own, so two unknown IDs give Unknown_Unknown.
		assertEquals("Unknown_Unknown", ChannelAPI.GetChannelOSSName(9, 99));
		assertEquals("Unknown", ChannelAPI.GetChannelName(-1));
	}
}
