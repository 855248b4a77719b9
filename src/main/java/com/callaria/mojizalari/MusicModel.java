package com.callaria.mojizalari;

/**
 * One track of the song list: its title, artist, length as shown ("mm:ss") and raw resource.
 */
public class MusicModel {

    private final String name;
    private final String artist;
    private final String duration;
    private final int music_file;

    public MusicModel(String name, String artist, String duration, int music_file) {
        this.name = name;
        this.artist = artist;
        this.duration = duration;
        this.music_file = music_file;
    }

    public String getName() {
        return name;
    }

    public int getMusic_file() {
        return music_file;
    }
}
