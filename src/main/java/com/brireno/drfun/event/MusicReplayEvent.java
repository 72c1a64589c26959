package com.brireno.drfun.event;

/**
 * 音乐题重播
 */
public class MusicReplayEvent {
}
