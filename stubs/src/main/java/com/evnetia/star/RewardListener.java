package com.evnetia.star;

/**
 * Stand-in for the evnetia ad SDK's RewardListener: told when a rewarded video was watched to the end.
 */
public interface RewardListener {
	void reward();
}
