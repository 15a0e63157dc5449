/*
 * Kinds of alarm notification; anniversary alarms carry YEARLY.
 */
package com.raldato.allaboutus.models;

public enum NotificationType {
	YEARLY
}
