/**
 * A MusicFree source plugin for the stand-in music site of the tests (server/MusicSourceStandIn):
 * searches its songs and albums, lists an album's songs and asks for a song's play URL, through the
 * bridge's axios.
 */
var axios = require('axios');
var BASE = 'http://music-source.test';

function toMusicItem(song) {
  return { id: song.id, title: song.title, artist: song.artist, album: song.album, duration: song.duration };
}

module.exports = {
  platform: '示例音源',
  author: 'tests',
  version: '1.0.0',
  supportedSearchType: ['music', 'album'],

  search: async function (query, page, type) {
    if (type === 'album') {
      var albums = await axios.get(BASE + '/search', { params: { type: 'album', keyword: query, page: page } });
      return {
        isEnd: albums.data.isEnd,
        data: albums.data.albums.map(function (album) {
          return { id: album.id, title: album.title, artist: album.artist };
        })
      };
    }
    var res = await axios.get(BASE + '/search', { params: { keyword: query, page: page } });
    return { isEnd: res.data.isEnd, data: res.data.songs.map(toMusicItem) };
  },

  getAlbumInfo: async function (albumItem, page) {
    var res = await axios.get(BASE + '/album', { params: { id: albumItem.id, page: page } });
    return { isEnd: res.data.isEnd, musicList: res.data.songs.map(toMusicItem) };
  },

  getMediaSource: async function (item, quality) {
    var res = await axios.get(BASE + '/url', { params: { id: item.id, quality: quality } });
    return { url: res.data.url };
  }
};
