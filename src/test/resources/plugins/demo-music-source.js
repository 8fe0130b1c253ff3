/**
 * A MusicFree source plugin for the stand-in music site of the tests (server/MusicSourceStandIn):
 * searches its catalogue and asks it for a song's play URL, through the bridge's axios.
 */
var axios = require('axios');
var BASE = 'http://music-source.test';

module.exports = {
  platform: '示例音源',
  author: 'tests',
  version: '1.0.0',
  supportedSearchType: ['music'],

  search: async function (query, page, type) {
    var res = await axios.get(BASE + '/search', { params: { keyword: query, page: page } });
    return {
      isEnd: res.data.isEnd,
      data: res.data.songs.map(function (song) {
        return { id: song.id, title: song.title, artist: song.artist, album: song.album, duration: song.duration };
      })
    };
  },

  getMediaSource: async function (item, quality) {
    var res = await axios.get(BASE + '/url', { params: { id: item.id, quality: quality } });
    return { url: res.data.url };
  }
};
