package com.syvonia.weather.entity;

/**
 * One past day of the weather history, which the pages do not show.
 */
public class RecentHistoryEntity {
}
