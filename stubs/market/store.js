// Stand-in for the app store's web pages, on 127.0.0.1:1338. A POST of a version to
// /store/apps/details?id=ID publishes it; a GET answers the page holding it, or 404.
const versions = {};
require('http').createServer((request, response) => {
	const id = new URL(request.url, 'http://127.0.0.1').searchParams.get('id');
	let body = '';
	request.on('data', chunk => body += chunk).on('end', () => {
		if (request.method === 'POST') versions[id] = body.trim();
		response.writeHead(versions[id] ? 200 : 404).end(`<div itemprop="softwareVersion">${versions[id]}</div>`);
	});
}).listen(1338, '127.0.0.1');
