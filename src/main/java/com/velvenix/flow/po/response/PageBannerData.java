/*
 * Declares no members, so it is a FlowFirstPageData under its own type name.
 */
package com.velvenix.flow.po.response;

public class PageBannerData extends FlowFirstPageData {
}
